/*
 * Captures every argument that chaptersContent needs, including the changed, changed1, changed2
 * and defaults integers, so the call can be replayed later as a (Composer, Int) function. Each
 * invocation passes the captured values through unchanged and adds only the composer and force
 * value supplied by the caller.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.mediaread.data.MediaReadState
import kotlin.ranges.ClosedFloatingPointRange

// Restarts the chapters content with the captured arguments when it is recomposed.
class ChaptersContentLambda(
  private val state: MediaReadState,
  private val media: Media,
  private val pagerState: PagerState,
  private val chapters: List<Chapter>,
  private val isReading: Boolean,
  private val showIndicator: Boolean,
  private val progress: Float,
  private val pageRange: ClosedFloatingPointRange<Float>,
  private val onPageSelected: (chapter: Int) -> Unit,
  private val onBack: () -> Unit,
  private val feedback: Feedback?,
  private val showFeedback: Boolean,
  private val showSettings: Boolean,
  private val onContentsClicked: () -> Unit,
  private val onSettingsClicked: () -> Unit,
  private val onPlayClicked: () -> Unit,
  private val onPauseClicked: () -> Unit,
  private val onChapterClicked: (Chapter, Int) -> Unit,
  private val onSeek: (Float) -> Unit,
  private val onRetry: () -> Unit,
  private val onDismiss: () -> Unit,
  private val onBookmark: () -> Unit,
  private val onShare: () -> Unit,
  private val onRate: (Int) -> Unit,
  private val onAction: (Any?) -> Unit,
  private val changed: Int,
  private val changed1: Int,
  private val changed2: Int,
  private val defaults: Int
) : (Composer, Int) -> Unit {
  /**
   * The order here must match the parameter list of chaptersContent exactly, with captured values
   * first and composer and force last. Several neighbouring parameters share a type, such as
   * onPlayClicked and onPauseClicked, so swapping them would still compile but would connect the
   * wrong handler.
   */
  override operator fun invoke(
    composer: Composer,
    force: Int,
  ) = chaptersContent(
    state,
    media,
    pagerState,
    chapters,
    isReading,
    showIndicator,
    progress,
    pageRange,
    onPageSelected,
    onBack,
    feedback,
    showFeedback,
    showSettings,
    onContentsClicked,
    onSettingsClicked,
    onPlayClicked,
    onPauseClicked,
    onChapterClicked,
    onSeek,
    onRetry,
    onDismiss,
    onBookmark,
    onShare,
    onRate,
    onAction,
    changed,
    changed1,
    changed2,
    defaults,
    composer,
    force,
  )
}
