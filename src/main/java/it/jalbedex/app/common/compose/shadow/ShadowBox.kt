/*
 * Draws fixed shade overlays by filling the caller's modifier with a vertical gradient from
 * translucent black to transparent; the modifier must size the box, since it has no content.
 */
package it.jalbedex.app.common.compose.shadow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ShadowBox(modifier: Modifier) {
    // The two equal first stops keep full shade through the top half, then fade over the lower
    // half.
    Box(modifier = modifier.background(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color(0x4d000000),
                Color(0x4d000000),
                Color(0x00000000)
            )
        )
    ))
}

@Composable
fun LightShadowBox(modifier: Modifier) {
    // Here the fade ends at the midpoint, leaving the lower half clear.
    Box(modifier = modifier.background(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color(0x1a000000),
                Color(0x00000000),
                Color(0x00000000)
            )
        )
    ))
}
