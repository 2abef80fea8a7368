/*
 * Provides two shared composable lambdas for the update page: a 17 dp reading-settings icon tinted
 * with the theme's backgroundFirst colour, and a TheUpdatePage filled with TheUpdateDetail.mock()
 * data. The page instance receives only fixed values and empty callbacks, so it shows one static
 * state that user actions cannot change.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import it.jalbedex.app.mediaread.R

internal object ComposableSingletonsTheUpdatePage {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // Same drawable, size and tint as the reading-settings icon in the media-read actions,
            // but kept as a separate instance in this object.
            Image(
                painter = painterResource(R.drawable.reading_settings),
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst)
            )
        }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            // Every boolean flag is passed as false, and every callback, including the speed
            // handler that takes a value, discards its input.
            TheUpdatePage(
                media = TheUpdateDetail.mock(),
                isCurrentPage = false,
                currentTime = "fniejngn",
                shouldShowPlay = false,
                playbackSpeed = 1.0f,
                playbackSpeedRange = 7.0f..27.0f,
                shouldShowPlayback = false,
                onSpeedChange = { _ -> },
                onSettings = {},
                onMediaRequest = {},
                isSeekRewind = false,
                onSeekForward = {},
                onSeekRewind = {},
                onSkipRewind = {},
                onSkipForward = {},
                onPlayStopRequest = {},
                onPlaybackSpeed = {},
                onPlaybackSpeedChange = {})
        }
}
