/*
 * Builds linear gradients whose two stops share one color, so each paints a flat fill, either
 * fully transparent or in the given color.
 */
package it.jalbedex.app.common.extension

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Brush.Companion.transparent() = linearGradient(
    colors = listOf(Color.Transparent, Color.Transparent)
)

fun Brush.Companion.color(color: Color) = linearGradient(
    colors = listOf(color, color)
)
