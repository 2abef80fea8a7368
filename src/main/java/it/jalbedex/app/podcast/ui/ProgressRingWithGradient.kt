/*
 * The badge is stateless: each recomposition redraws it only from completed and size. Switching
 * completed swaps the ring for the filled disc at once, with no transition between them.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R

/**
 * Round badge of size dp: a ring while not completed, filled with the primary gradient and a tick
 * once completed.
 */
@Composable
fun ProgressRingWithGradient(completed: Boolean, size: Int) {
    // The fill goes from primary to primaryVariant, and the ring uses primary alone.
    val colors = listOf(MaterialTheme.colors.primary, MaterialTheme.colors.primaryVariant)
    // The clip comes before the fill, so the gradient is cut to the circle; the border path gives
    // its own CircleShape.
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .then(
                if (completed) Modifier.gradientBackground(colors, 45f)
                else Modifier.border(2.dp, MaterialTheme.colors.primary, CircleShape)
            ),
        contentAlignment = Alignment.Center
    ) {
        if (completed) {
            // The 3dp padding keeps the tick off the edge: in a 24dp badge the tick gets at most
            // 18dp.
            Image(
                painter = painterResource(R.drawable.done_icon_white),
                contentDescription = null,
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}
