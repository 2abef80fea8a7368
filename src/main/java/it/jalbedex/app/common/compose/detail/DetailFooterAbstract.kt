/*
 * Renders the footer at the bottom of a detail screen: a full-width divider above a fixed-height
 * box that holds either one read button or a read and a listen button side by side. The hasAudio
 * flag picks the layout, each unlock flag picks its button's icon, and taps reach the caller
 * through the two callbacks, which default to no-ops. The three previews call it with fixed flags
 * under the light and dark themes.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme

/**
 * A false unlock flag only swaps the icon for the locked one; the click callbacks are passed on
 * either way, so the caller must handle taps on locked buttons.
 */
@Composable
fun DetailFooterAbstract(
    hasAudio: Boolean,
    isReadUnlocked: Boolean,
    isAudioUnlocked: Boolean,
    onReadClick: () -> Unit = {},
    onListenClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.onSecondary
        )
        // Padding is applied after the height, so it sits inside the 88dp: 88 - 16 top - 24 bottom
        // leaves 48dp, which matches the buttons' minHeight, so the buttons fill the content
        // height exactly.
        Box(
            modifier = Modifier
                .height(88.dp)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only hasAudio chooses the layout; when it is false, isAudioUnlocked and
            // onListenClick are never used.
            if (hasAudio) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each button's 0.5 weight splits the row width equally, and this button's 8dp
                    // end padding plus the listen button's 8dp start padding give a 16dp gap
                    // between them.
                    JalbeDexButton(
                        stringResource(R.string.COMMON_detail_read),
                        modifier = Modifier
                            .weight(0.5F)
                            .padding(end = 8.dp),
                        icon = if (isReadUnlocked) R.drawable.read else R.drawable.locked,
                        iconTint = Color.White.copy(alpha = 0.72F),
                        iconPadding = 10.dp,
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        shape = RoundedCornerShape(24.dp),
                        fontSize = 16.sp,
                        minHeight = 48.dp,
                        onClick = onReadClick
                    )
                    // Matches the read button in every style value, so a style change made to one
                    // button should also be made to the other.
                    JalbeDexButton(
                        stringResource(R.string.COMMON_detail_listen),
                        modifier = Modifier
                            .weight(0.5F)
                            .padding(start = 8.dp),
                        icon = if (isAudioUnlocked) R.drawable.audio else R.drawable.locked,
                        iconTint = Color.White.copy(alpha = 0.72F),
                        iconPadding = 10.dp,
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        shape = RoundedCornerShape(24.dp),
                        fontSize = 16.sp,
                        minHeight = 48.dp,
                        onClick = onListenClick
                    )
                }
            } else {
                // No fontSize is passed here, so this button uses JalbeDexButton's default rather
                // than the 16sp of the two-button layout.
                JalbeDexButton(
                    stringResource(R.string.COMMON_detail_read),
                    modifier = Modifier.fillMaxWidth(),
                    icon = if (isReadUnlocked) R.drawable.read else R.drawable.locked,
                    iconTint = Color.White.copy(alpha = 0.72F),
                    iconPadding = 10.dp,
                    backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                    shape = RoundedCornerShape(24.dp),
                    minHeight = 48.dp,
                    onClick = onReadClick
                )
            }
        }

    }
}

/**
 * Light theme with both buttons unlocked shows the two-button layout.
 */
@Preview
@Composable
fun DetailFooterAbstractPreview() {
    JalbeDexTheme(darkTheme = false) {
        DetailFooterAbstract(
            hasAudio = true,
            isReadUnlocked = true,
            isAudioUnlocked = true
        )
    }
}

/**
 * With hasAudio false, only the full-width read button renders, so the false isAudioUnlocked has
 * no visible effect here.
 */
@Preview
@Composable
fun DetailFooterAbstractNoAudioPreview() {
    JalbeDexTheme(darkTheme = false) {
        DetailFooterAbstract(
            hasAudio = false,
            isReadUnlocked = true,
            isAudioUnlocked = false
        )
    }
}

/**
 * Same flags as the first preview, rendered under the dark theme to check the primary and
 * onSecondary colours there.
 */
@Preview
@Composable
fun DetailFooterAbstractDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        DetailFooterAbstract(
            hasAudio = true,
            isReadUnlocked = true,
            isAudioUnlocked = true
        )
    }
}
