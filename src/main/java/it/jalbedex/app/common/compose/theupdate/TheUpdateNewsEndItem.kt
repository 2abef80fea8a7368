/*
 * Renders the trailing controls of a TheUpdate news row: a theme-matched "more" dots icon that
 * hands the item back to the caller, then an audio player card. The card's play, pause and load
 * callbacks become PlayerAction dispatches on the shared PlayerController, and PlayerState decides
 * whether this item is the media currently loaded. The large flag sets both the card size and its
 * unlocked value.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerState

/**
 * Emits two siblings with no layout of its own, so the caller's Row or Column places the icon and
 * the card.
 */
@Composable
fun TheUpdateNewsEndItem(
    onDotsClicked: (TheUpdate) -> Unit,
    theUpdate: TheUpdate,
    playerState: PlayerState,
    large: Boolean,
    playerController: PlayerController,
    onItemClicked: (TheUpdate) -> Unit
) {
    // With contentDescription null, accessibility services skip the icon, and ContentScale.None
    // draws the drawable at its own size.
    Image(
        painter = painterResource(
            if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal
        ),
        contentDescription = null,
        modifier = Modifier
            .clickable {
                // The whole TheUpdate is passed back, not just an id.
                onDotsClicked(theUpdate)
            }
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
        contentScale = ContentScale.None
    )
    Box {
        // With no soundUrl the card is still composed but gets visible = false.
        val hasSoundUrl = theUpdate.soundUrl != null
        val currentMedia = playerState.isCurrentMedia(theUpdate.mediaId)
        // For example, large = true gives 32.dp, which goes to the card as its size, not as
        // padding.
        val padding = if (large) 32.dp else 24.dp
        with(this) {
            // Runs with the BoxScope as receiver; headerSelection follows whether the item was
            // ever completed.
            CardPlayerTheUpdate(
                data = theUpdate,
                visible = hasSoundUrl,
                playerState = playerState,
                isCurrent = currentMedia,
                size = padding,
                onPause = {
                    playerController.dispatch(PlayerAction.Pause)
                },
                onPlay = {
                    playerController.dispatch(PlayerAction.Play)
                },
                onLoadMedia = {
                    // Load the media with its progress marked as coming from audio
                    val newTheUpdate = theUpdate.copy(
                        currentProgress = theUpdate.currentProgress.copy(
                            source = EProgressSource.AUDIO
                        )
                    )
                    playerController.dispatch(PlayerAction.LoadMediaById(newTheUpdate.mediaId))
                },
                unlocked = large,
                headerSelection = theUpdate.currentProgress.everCompleted,
                onItemClicked = onItemClicked,
            )
        }
    }
}
