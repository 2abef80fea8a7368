/*
 * Draws a small rounded linear progress bar for a CurrentProgress, and draws nothing when progress
 * is null. The value comes from the live player while followPlayer is set and the player is
 * playing, and otherwise from the stored progress, with completed items shown as full. The bar
 * expands in and shrinks out from its center over 500 ms as it starts or stops being relevant.
 */
package it.jalbedex.app.common.compose.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryAlpha008
import it.jalbedex.app.common.theme.whiteAlpha008
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun Progress(
    progress: CurrentProgress?,
    followPlayer: Boolean,
    playerState: PlayerState,
    height: Dp = 4.dp,
    width: Dp? = 80.dp
) {
    if (progress != null) {

        // The branches are checked in order, so a playing followed player wins over a completed
        // flag, and a completed item reads 1f whatever its stored value.
        val value = when {
            followPlayer && playerState.isPlaying -> playerState.progress
            progress.completed -> 1f
            else -> progress.value
        }

        // && binds tighter than ||. For example, stored 0.4 and not completed shows the bar, but a
        // completed item is hidden unless a followed player is playing.
        val isStarted =  (value > 0).and(!progress.completed) || followPlayer && playerState.isPlaying

        AnimatedVisibility(
            visible = isStarted,
            modifier = Modifier,
            enter = expandIn(
                animationSpec = tween(500),
                expandFrom = Alignment.Center
            ),
            exit = shrinkOut(
                animationSpec = tween(500),
                shrinkTowards = Alignment.Center
            )
        ) {

            // A null width makes the bar fill its parent's width instead of using a fixed one.
            val widthModifier = width?.let { Modifier.width(it) } ?: Modifier.fillMaxWidth()

            val baseModifier = widthModifier
                .height(height)
                .clip(RoundedCornerShape(8.dp))

            Box(
                modifier = baseModifier,
                contentAlignment = Alignment.TopStart
            ) {

                // The track tint is chosen from the current light or dark theme.
                val trackColor = if (isLight()) primaryAlpha008 else whiteAlpha008
                LinearProgressIndicator(
                    progress = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .height(8.dp),
                    color = MaterialTheme.colors.primary.copy(alpha = 0.8f),
                    backgroundColor = trackColor,
                )
            }
        }

    }
}
