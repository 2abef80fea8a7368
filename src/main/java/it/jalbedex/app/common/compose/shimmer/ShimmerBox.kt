/*
 * Draws a loading placeholder crossed by a moving diagonal gradient band. The public ShimmerBox
 * measures its box in pixels, animates x and y offsets from 0 up to each size plus a 20 dp band
 * width, and picks colors by theme. It then passes these to the private overload, which paints
 * them as a full-size gradient.
 */
package it.jalbedex.app.common.compose.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.Black5
import it.jalbedex.app.common.theme.BlackLoading
import it.jalbedex.app.common.theme.isLight

@Composable
fun ShimmerBox(modifier: Modifier) {
    BoxWithConstraints(modifier = modifier) {
        val width = with(LocalDensity.current) { maxWidth.toPx() }
        val height = with(LocalDensity.current) { maxHeight.toPx() }

        val shimmerWidth = with(LocalDensity.current) { 20.dp.toPx() }

        val transition = rememberInfiniteTransition(label = "")

        // One spec drives both axes: each cycle waits 300 ms, then runs 1300 ms linearly, and
        // Restart jumps back to 0 so the band always moves the same way.
        val shimmerAnimationSpec = infiniteRepeatable<Float>(
            animation = tween(
                durationMillis = 1300,
                easing = LinearEasing,
                delayMillis = 300,
            ),
            repeatMode = RepeatMode.Restart
        )

        // The target passes the edge by one band width so the trailing edge clears it too; e.g.
        // width 300 px and a 60 px band (20 dp at density 3) give a target of 360, where the band
        // starts at 300.
        val xShimmer by transition.animateFloat(
            initialValue = 0f,
            targetValue = width + shimmerWidth,
            animationSpec = shimmerAnimationSpec,
            label = ""
        )
        // Both offsets share one duration, so on a non-square box the band follows the box's
        // diagonal, not 45 degrees.
        val yShimmer by transition.animateFloat(
            initialValue = 0f,
            targetValue = height + shimmerWidth,
            animationSpec = shimmerAnimationSpec,
            label = ""
        )

        // The middle stop has lower alpha, so the band center is more transparent than its edges.
        val colors = if (isLight()){
            listOf(
                Black5.copy(alpha = 0.9f),
                Black5.copy(alpha = 0.3f),
                Black5.copy(alpha = 0.9f),
            )
        }else {
            listOf(
                BlackLoading.copy(alpha = 0.9f),
                BlackLoading.copy(alpha = 0.3f),
                BlackLoading.copy(alpha = 0.9f),
            )
        }

        ShimmerBox(
            colors = colors,
            shimmerWidth = shimmerWidth,
            offsetX = xShimmer,
            offsetY = yShimmer,
        )
    }
}

/**
 * The gradient runs from (offsetX - shimmerWidth, offsetY - shimmerWidth) to (offsetX, offsetY);
 * beyond that segment the default clamp repeats the 0.9 alpha end colors.
 */
@Composable
private fun ShimmerBox(
    colors: List<Color>,
    shimmerWidth: Float,
    offsetX: Float,
    offsetY: Float,
) = Spacer(
    modifier = Modifier
        .fillMaxSize()
        .background(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(
                    x = offsetX - shimmerWidth,
                    y = offsetY - shimmerWidth
                ),
                end = Offset(
                    x = offsetX,
                    y = offsetY
                )
            )
        )
)
