/*
 * Reacts to each emitted page index. It reports the selection while the pager is scrolling, shows
 * the sticky bottom only on the last chapter, and flashes the page indicator by fading its alpha
 * in, holding it, then fading it out.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import it.jalbedex.app.entity.chapter.Chapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PageIndicatorCollector<T>(
  private val pagerState: PagerState,
  private val onPageSelected: (page: Int) -> Unit,
  private val chapters: List<Chapter>,
  private val showStickyBottom: (Boolean) -> Unit,
  private val pageIndicatorAlpha: Animatable<Float, AnimationVector1D>
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    if (pagerState.isScrollInProgress)
      // On the last chapter the reported page is one past it: with 5 chapters, index 4 reports 5.
      onPageSelected(if (value == chapters.lastIndex) value + 1 else value)
    
    showStickyBottom(value == chapters.lastIndex)
    // Indices beyond the last chapter skip the flash, which otherwise suspends emit for about 700
    // ms.
    if(value > chapters.lastIndex) return
    
    pageIndicatorAlpha.animateTo(1f, tween(200))
    delay(300L)
    pageIndicatorAlpha.animateTo(0f, tween(200))
  }
}
