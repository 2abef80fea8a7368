/*
 * Suspends while it snaps the header's translation to the current scroll offset, waits one second,
 * then animates it back to zero and clears the offset.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun bounceHeader(
    animatedTranslationY: Animatable<Float, AnimationVector1D>,
    isAnimating: MutableState<Boolean>,
    scrolledY: MutableFloatState
) {
    isAnimating.value = true
    // Snapping first makes the animation start from where scrolling left the header, not from the
    // animatable's previous value.
    animatedTranslationY.snapTo(scrolledY.floatValue)
    delay(1e3.toLong())
    animatedTranslationY.animateTo(targetValue = 0f)
    scrolledY.floatValue = 0f
    isAnimating.value = false
}
