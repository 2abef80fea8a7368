/*
 * Positions a library indicator at a screen point, then animates it. X and Y jump to the point and
 * opacity fades up, after which the Y motion, X motion and fade-out run as separate coroutines.
 */
package it.jalbedex.app.main.ui

import android.graphics.Point
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import it.jalbedex.app.domain.ext.launchSafe
import kotlinx.coroutines.CoroutineScope

private suspend fun animateLibraryEntrance(
    libraryY: Animatable<Float, AnimationVector1D>,
    it: Point,
    libraryX: Animatable<Float, AnimationVector1D>,
    libraryAlpha: Animatable<Float, AnimationVector1D>,
    coroutineScope: CoroutineScope,
    libraryOffset: MutableState<Offset>,
) {
    // Both coordinates snap instantly, so the indicator starts at the given point with no travel
    // from its old position.
    libraryY.snapTo(targetValue = it.y.toFloat())
    libraryX.snapTo(targetValue = it.x.toFloat())
    // animateTo suspends, so the launches below begin only after this 100 ms fade-in ends.
    libraryAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(100)
    )

    // Separate launches let Y, X and alpha run in parallel.
    coroutineScope.launchSafe {
        animateLibraryY(libraryY, libraryOffset)
    }
    coroutineScope.launchSafe {
        animateLibraryX(libraryX, libraryOffset)
    }
    coroutineScope.launchSafe {
        libraryAlphaAnimation(libraryAlpha)
    }

}
