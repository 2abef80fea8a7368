/*
 * Shows a small panel whose content depends on how far the upcoming media list in a `PlayerState`
 * has loaded. A failed load shows an error message and a retry button, a pending load shows a
 * loading indicator, and any other case shows a label with an autoplay switch. The panel keeps no
 * state of its own. What it shows comes from `state`, and user actions go back to the caller
 * through `onRetry` and `onAutoplayChange`. The previews feed it `PlayerState.mock()`, with and
 * without a theme wrapper and with autoplay turned off.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.error.getErrorMessage
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.core.R
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.settings.player.PlayerSettings
import it.jalbedex.app.player.controller.PlayerState

/**
 * A null `state` lands in the else branch and shows the switch unchecked, because
 * `state?.settings?.autoPlay == true` is false when anything in the chain is null.
 */
@Composable
fun MediaAudioAutoplayPanel(
    state: PlayerState?,
    onAutoplayChange: (Boolean) -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // Null `nextMedias` and every `LazyData` case other than `Error` and `Loading` fall to the
    // else branch, so the switch appears whenever the list is neither failed nor pending.
    when (val nextMedias = state?.nextMedias) {
        is LazyData.Error -> Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text4Books(
                text = getErrorMessage(nextMedias.error),
                color = Color.Black,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
            Spacer(Modifier.width(10.dp))
            // `onRetry` defaults to an empty lambda, so this button does nothing unless the caller
            // passes a handler.
            JalbeDexButton(
                text = stringResource(R.string.COMMON_error_retry),
                modifier = Modifier
                    .width(100.dp)
                    .height(30.dp),
                fontSize = 10.sp,
                onClick = onRetry,
            )
        }
        is LazyData.Loading -> Loading(Modifier.fillMaxHeight())
        else -> {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text4Books(
                    text = stringResource(id = R.string.MEDIA_audio_autoplay_description),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                )
                Spacer(Modifier.width(1.dp))
                // The switch is controlled, so tapping it only calls `onAutoplayChange`, and it
                // flips only after the caller supplies a `state` with the new `autoPlay` value.
                Switch(
                    checked = (state?.settings?.autoPlay == true),
                    onCheckedChange = onAutoplayChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = if (isLight()) {
                            // The unchecked track uses `black20` when `isLight()` returns true and
                            // `black60` otherwise.
                            black20
                        } else {
                            black60
                        },
                    ),
                )
            }
        }
    }
}

/**
 * This preview renders the panel without the `JalbeDexTheme` wrapper that the two previews below
 * use.
 */
@Preview
@Composable
fun MediaAudioAutoplayPanelPreview() {
    MediaAudioAutoplayPanel(PlayerState.mock())
}

@Preview
@Composable
private fun MediaAudioAutoplayPanelLightPreview() {
    // This preview passes the same mock state wrapped in `JalbeDexTheme(false)`.
    JalbeDexTheme(false) {
        MediaAudioAutoplayPanel(PlayerState.mock())
    }
}

@Preview
@Composable
private fun MediaAudioAutoplayUncheckedPanelPreview() {
    JalbeDexTheme(false) {
        // `autoPlay = false` makes the switch render unchecked, while `progressIntervalSeconds` is
        // not read by the panel.
        MediaAudioAutoplayPanel(PlayerState.mock().copy(settings = PlayerSettings(autoPlay = false, progressIntervalSeconds = 10)))
    }
}
