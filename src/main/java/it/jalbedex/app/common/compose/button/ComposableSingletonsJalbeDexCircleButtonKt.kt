/*
 * Holds one composable lambda, created once as an object field, that draws a JalbeDexCircleButton
 * with a star icon and a circular shape.
 */
package it.jalbedex.app.common.compose.button

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable

import it.jalbedex.app.common.R

/**
 * Preview content for [JalbeDexCircleButton].
 */
internal object ComposableSingletonsJalbeDexCircleButtonKt {
    val lambda1: @Composable () -> Unit = @Composable {
        JalbeDexCircleButton(icon = R.drawable.ic_star_empty, shape = CircleShape)
    }
}
