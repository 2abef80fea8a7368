/*
 * Animates the libraryX value toward the horizontal part of libraryOffset with a 400 ms tween, and
 * suspends until that animation ends or is cancelled.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun animateLibraryX(
    libraryX: Animatable<Float, AnimationVector1D>,
    libraryOffset: MutableState<Offset>,
) {
    // The target is read once at call time, so later changes to libraryOffset do not retarget a
    // running animation.
    libraryX.animateTo(
        targetValue = libraryOffset.value.x,
        animationSpec = tween(durationMillis = 400),
    )
}
