/*
 * Builds one fixed set of three brushes from the light palette's primary and primaryVariant
 * colours, and exposes it through a MaterialTheme extension so composables read gradients the same
 * way they read colours. The two previews draw the bottom-to-top brush in a 300 by 150 dp box
 * under the light and dark theme.
 */
package it.jalbedex.app.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.unit.dp

/**
 * In bottomTopGradient the infinite offsets are resolved to the drawn size, so it runs from the
 * bottom-left corner to the top-right; the three colours sit at 0, 0.5 and 1, so primary fades
 * into primaryVariant over the first half and the second half stays flat primaryVariant.
 */
data class Gradients(
    val horizontalGradient: Brush,
    val invertedHorizontalGradient: Brush,
    val bottomTopGradient: Brush,
)

/**
 * Every colour comes from LightColors, so these brushes look the same in dark theme.
 */
val JalbeDexGradients = Gradients(
    bottomTopGradient = Brush.linearGradient(
        colors = listOf(
            LightColors.primary,
            LightColors.primaryVariant,
            LightColors.primaryVariant,
        ),
        start = Offset.Zero.copy(y = Float.POSITIVE_INFINITY),
        end = Offset.Infinite.copy(y = Offset.Zero.y)
    ),
    horizontalGradient = Brush.horizontalGradient(
        colors = listOf(
            LightColors.primary,
            LightColors.primaryVariant,
        )
    ),
    invertedHorizontalGradient = Brush.horizontalGradient(
        colors = listOf(
            LightColors.primaryVariant,
            LightColors.primary
        )
    ),
)

/**
 * Reads no composition state and always returns the same JalbeDexGradients instance.
 */
val MaterialTheme.gradients: Gradients
    /**
     * The composable annotations only let callers use this like other MaterialTheme accessors; the
     * value ignores the active colours.
     */
    @Composable
    @ReadOnlyComposable
    get() = JalbeDexGradients

@Composable
@PreviewDynamicColors
private fun BottomTopGradientPreview() {
    // Light theme, for comparison with the dark preview below.
    JalbeDexTheme(
        darkTheme = false,
        content = {
            Box(
                modifier = Modifier
                    .background(brush = MaterialTheme.gradients.bottomTopGradient)
                    .size(width = 300.dp, height = 150.dp)
            )
        }
    )
}

@Composable
@PreviewDynamicColors
private fun BottomTopGradientDarkPreview() {
    // Dark theme; the box still draws LightColors.
    JalbeDexTheme(
        darkTheme = true,
        content = {
            Box(
                modifier = Modifier
                    .background(brush = MaterialTheme.gradients.bottomTopGradient)
                    .size(width = 300.dp, height = 150.dp)
            )
        }
    )
}
