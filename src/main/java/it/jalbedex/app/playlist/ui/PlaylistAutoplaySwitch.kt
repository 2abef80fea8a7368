/*
 * Draws a switch for the player's autoplay setting. The checked value is read from playerState and
 * changes go only to onAutoplayChanged, so the switch moves only when the caller updates the
 * settings.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.Black20
import it.jalbedex.app.common.theme.Black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.player.controller.PlayerState

@Composable
internal fun PlaylistAutoplaySwitch(playerState: PlayerState, onAutoplayChanged: (Boolean) -> Unit) {
    val settings = playerState.settings
    // When settings is null the switch shows as off; the colour of the unchecked track follows
    // isLight().
    Switch(
        checked = settings != null && settings.autoPlay,
        onCheckedChange = onAutoplayChanged,
        modifier = Modifier.padding(0.dp),
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.primary,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = if (isLight()) Black20 else Black60
        )
    )
}
