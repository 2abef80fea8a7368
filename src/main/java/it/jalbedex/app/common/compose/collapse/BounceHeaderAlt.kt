/*
 * Does the same as bounceHeader: it flags isAnimating, holds the header at the scrolled offset for
 * one second, then springs it back to zero.
 */
package it.jalbedex.app.common.compose.collapse

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun bounceHeaderAlt(
    animatedTranslationY: Animatable<Float, AnimationVector1D>,
    isAnimating: MutableState<Boolean>,
    scrolledY: MutableFloatState
) {
    isAnimating.value = true
    animatedTranslationY.snapTo(scrolledY.floatValue)
    delay(1e3.toLong())
    animatedTranslationY.animateTo(
        targetValue = 0f
    )
    // The offset is reset only after animateTo returns, so readers of scrolledY keep seeing the
    // old value while the header moves.
    scrolledY.floatValue = 0f
    isAnimating.value = false
}
