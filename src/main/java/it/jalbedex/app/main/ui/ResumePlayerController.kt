/*
 * Draws a tappable play or pause icon for one media item and routes each tap to the player
 * callbacks. It matches the item against the player's media to choose both the icon and the
 * action. The selection flag is taken in but not read.
 */
package it.jalbedex.app.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.main.R
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun ResumePlayerController(
    media: Media,
    playerState: PlayerState,
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media) -> Unit,
    isSelected: Boolean
) {
    val mediaId = media.mediaId
    // The item counts as current only when its id equals the id of the media from
    // currentOrPrevious(). A null result there gives false for any non-null id.
    val isCurrentMedia = mediaId == playerState.media.currentOrPrevious()?.mediaId
    // The pause icon is shown only while playing this media
    val isPlaying = playerState.isPlaying && isCurrentMedia
    Image(
        painter = painterResource(
            id = if (isPlaying) R.drawable.resume_book_pause else R.drawable.resume_book_play
        ),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 10.dp)
            .size(40.dp)
            .noIndicationClickable {
                // Order matters because both of the first two branches need isCurrentMedia.
                // Current and playing pauses, current but paused resumes, and any other item is
                // loaded whether or not something else is playing.
                when {
                    isCurrentMedia && playerState.isPlaying -> pause()
                    isCurrentMedia -> play()
                    else -> loadMedia(media)
                }
            },
        colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst)
    )
}
