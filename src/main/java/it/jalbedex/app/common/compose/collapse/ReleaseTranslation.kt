/*
 * Suspends while it moves a scroll offset into an animation. It snaps the animatable to scrolledY,
 * waits one second, animates back to 0 and then clears scrolledY.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun releaseTranslation(
    animatedTranslationY: Animatable<Float, AnimationVector1D>,
    isAnimating: MutableState<Boolean>,
    scrolledY: MutableFloatState,
) {
    isAnimating.value = true
    // Snapping first makes the animation start from the current offset.
    animatedTranslationY.snapTo(scrolledY.floatValue)
    delay(1000)
    animatedTranslationY.animateTo(0f)
    // scrolledY is cleared only after the animation has finished.
    scrolledY.floatValue = 0f
    isAnimating.value = false
}
