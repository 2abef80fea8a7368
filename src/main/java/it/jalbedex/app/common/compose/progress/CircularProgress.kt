/*
 * Draws a circular progress ring: a closed background circle first, then a foreground arc whose
 * sweep grows with progress. Dp widths are turned into pixel strokes using the current density,
 * and both arcs share one bounding square so they line up exactly.
 */
package it.jalbedex.app.common.compose.progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.surface,
    strokeWidth: Dp = 6.dp,
    backgroundStrokeWidth: Dp = 6.dp,
    progress: Float = 0f,
    roundCap: Boolean = true,
    diameter: Dp = 80.dp
) {
    val density = LocalDensity.current
    // The cap choice only shapes the two ends of the progress arc; the background stroke keeps the
    // default cap because its circle has no open ends.
    val progressStroke = with(Stroke.Companion) {
        with(density) {
            Stroke(
                width = strokeWidth.toPx(),
                cap = if (roundCap) StrokeCap.Round else StrokeCap.Square
            )
        }
    }
    val backgroundStroke = with(LocalDensity.current) {
        Stroke(
            width = backgroundStrokeWidth.toPx()
        )
    }
    // The caller's modifier is applied to the Canvas, while the outer Box is fixed at twice the
    // diameter and centres the Canvas inside it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.size(diameter * 2)
    ) {
        Canvas(
            modifier = modifier
                .size(diameter * 2)
        ) {
            val calculatedStroke: Float =
                if (progressStroke.width > backgroundStroke.width) progressStroke.width
                else backgroundStroke.width
            // The wider stroke is subtracted so half a stroke fits on each side: at 160dp, density
            // 2 and 6dp strokes, 320 - 12 = 308, giving radius 154 and top-left (6, 6).
            val actualSize = size.minDimension - calculatedStroke
            // Radius of the arc, kept inside the canvas by the wider stroke
            val arcRadius = actualSize / 2
            val arcTopLeft: Offset = (size / 2f).let {
                Offset(
                    it.width - arcRadius,
                    it.height - arcRadius
                )
            }
            val arcSize = Size(
                width = arcRadius * 2,
                height = arcRadius * 2
            )
            drawArc(
                color = backgroundColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = arcTopLeft,
                size = arcSize,
                style = backgroundStroke
            )
            // Angle 270 points to twelve o'clock and sweeps run clockwise, so progress 0.25 fills
            // to three o'clock.
            drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 360 * progress,
                useCenter = false,
                topLeft = arcTopLeft,
                size = arcSize,
                style = progressStroke
            )
        }
    }
}
