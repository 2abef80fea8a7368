/*
 * Keeps the library indicator's opacity for 200 ms, then fades it to 0 over 100 ms, so the caller
 * suspends for about 300 ms.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun libraryAlphaAnimation(libraryAlpha: Animatable<Float, AnimationVector1D>) {
    delay(200)
    libraryAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(100)
    )
}
