/*
 * Draws the current playback speed as a small pill-shaped label that can be tapped. The outer Box
 * takes the caller's modifier for size and placement, and the inner Box draws the pill with a
 * shadow, a surface background, a faint border and the tap handler. The label text comes from the
 * Speed value, and onClick defaults to doing nothing.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.speed.Speed

@Composable
fun PlayerSpeed(
    speed: Speed,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The modifiers apply in order: shadow, then background and border sharing the same 28dp
        // rounded shape, then the clickable.
        Box(modifier = Modifier
            .coloredShadow(
                color = primaryBlack,
                alpha = .04f,
                borderRadius = 4.dp,
            )
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(28.dp))
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.backgroundFirst.copy(.16f),
                shape = RoundedCornerShape(28.dp)
            )
            .clickable { onClick() },
            contentAlignment = Alignment.TopStart) {

            // Normal always shows "1x". Any other speed shows its value followed by "x", so a
            // value of 1.5 shows "1.5x".
            val formattedSpeed = when (speed) {
                is Speed.Normal -> "1x"
                else -> "${speed.value}x"
            }

            // The padding sets the pill's size around the text, because the inner Box has no size
            // of its own.
            Text4Books(text = formattedSpeed,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp))

        }
    }
}
