/*
 * Shows a bottom sheet for picking the audio playback speed. ModalBottomSheetSpeed controls
 * visibility from MediaAudioState.speedPanel and hands the content the PlayerState, whose speed
 * decides which of four fixed options is highlighted. Each option row reports its Speed through
 * onSpeedClicked, and the cancel row and any dismissal go to closeBottomSheet. The sheet never
 * changes the speed or hides itself, so the caller must update PlayerState and reset speedPanel.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.wewox.modalsheet.ModalSheet

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.core.R
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.player.controller.PlayerState

//region Previews
@Preview
@Composable
private fun SpeedButtonSelectedPreview() {
    // The theme wrapper supplies the MaterialTheme colors and the light or dark check that
    // SpeedText reads.
    JalbeDexTheme {
        SpeedText(speed = Speed.Normal, selected = true)
    }
}

@Preview
@Composable
private fun SpeedButtonUnselectedPreview() {
    JalbeDexTheme {
        SpeedText(speed = Speed.Normal, selected = false)
    }
}

@Preview
@Composable
private fun PlayerSpeedOpenedPreview() {
    JalbeDexTheme {
        // Renders only the sheet content, without ModalSheet, so the highlighted row depends on
        // the default speed of a fresh PlayerState.
        ContentModalSheet(PlayerState())
    }
}
//endregion

@Composable
fun ModalBottomSheetSpeed(
    state: MediaAudioState,
    playerState: PlayerState,
    onSpeedClicked: (Speed) -> Unit = {},
    closeBottomSheet: () -> Unit = {},
) {
    val mask = if (isLight()) primaryBlack else blackDark

    // onVisibleChange ignores the requested visibility and always calls closeBottomSheet, so a
    // swipe or backdrop tap hides the sheet only if the caller clears speedPanel.
    ModalSheet(
        visible = state.speedPanel,
        onVisibleChange = { closeBottomSheet() },
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        ),
        backgroundColor = MaterialTheme.colors.surface,
        backdropColor = mask.copy(alpha = 0.8f)
    ) {
        // The selection comes from playerState, not from the MediaAudioState that controls
        // visibility.
        ContentModalSheet(
            state = playerState,
            onSpeedClicked = onSpeedClicked,
            closeBottomSheet = closeBottomSheet
        )
    }
}

@Composable
private fun ContentModalSheet(
    state: PlayerState,
    onSpeedClicked: (Speed) -> Unit = {},
    closeBottomSheet: () -> Unit = {},
) {
    // The 40dp bottom padding is larger than the other sides and leaves extra space below the
    // cancel row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(color = MaterialTheme.colors.surface)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 40.dp
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row is selected by equality with state.speed, so if the current speed is none
            // of these four, no row is highlighted. A tap reports the speed but does not close the
            // sheet.
            SpeedText(
                speed = Speed.Low,
                selected = state.speed == Speed.Low,
                onClick = onSpeedClicked
            )
            Spacer(modifier = Modifier.height(5.dp))
            SpeedText(
                speed = Speed.Normal,
                selected = state.speed == Speed.Normal,
                onClick = onSpeedClicked
            )
            Spacer(modifier = Modifier.height(5.dp))
            SpeedText(
                speed = Speed.Fast,
                selected = state.speed == Speed.Fast,
                onClick = onSpeedClicked
            )
            Spacer(modifier = Modifier.height(5.dp))
            SpeedText(
                speed = Speed.VeryFast,
                selected = state.speed == Speed.VeryFast,
                onClick = onSpeedClicked
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Separates the speed options from the cancel action.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Cancel only calls closeBottomSheet and leaves the speed unchanged.
            Box(
                modifier = Modifier.clickable(onClick = closeBottomSheet),
                contentAlignment = Alignment.Center,
            ) {
                Text4Books(
                    text = stringResource(id = R.string.COMMON_cancel),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )
            }
        }
    }
}

@Composable
private fun SpeedText(
    speed: Speed,
    selected: Boolean,
    onClick: (Speed) -> Unit = {},
) {
    val modifier = Modifier
        .fillMaxWidth()
        .background(
            color = if (isLight()) {
                if (selected) secondaryVioletLight else Color.White
            } else if (selected) blackDark92 else blackDark96,
            shape = RoundedCornerShape(8.dp)
        )
        .height(40.dp)

    Box(
        modifier = modifier.clickable(onClick = { onClick(speed) }),
        contentAlignment = Alignment.Center,
    ) {
        // Normal always shows a fixed 1x label. Every other speed interpolates its value, so the
        // label is the value's string form followed by x.
        val speedTxt = if (speed is Speed.Normal) "1x" else "${speed.value}x"
        // The selected row is marked twice, by the primaryVariant color and by bold weight.
        // Unselected rows use backgroundFirst and normal weight.
        Text4Books(
            text = speedTxt,
            color = if (selected) MaterialTheme.colors.primaryVariant else MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = archivio,
        )
    }
}
