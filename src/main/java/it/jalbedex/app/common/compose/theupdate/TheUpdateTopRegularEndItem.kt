/*
 * Renders the trailing column of an update item: a play control with a completion badge over it,
 * and a more-options icon below. Playback state comes in as playerState and leaves only as
 * PlayerAction values dispatched on playerController, so this composable keeps no state of its
 * own. Taps on the badge go to onItemClicked and taps on the dots go to onDotsClicked, and both
 * callbacks receive the same theUpdate. The highlighted flag enlarges the play control and is also
 * passed to it as unlocked.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun TheUpdateTopRegularEndItem(
    theUpdate: TheUpdate,
    playerState: PlayerState,
    highlighted: Boolean,
    playerController: PlayerController,
    onItemClicked: (TheUpdate) -> Unit,
    onDotsClicked: (TheUpdate) -> Unit,
) {
    // Stacks the play area on top of the dots icon, centred horizontally.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The play control is shown only when the update has a sound URL, and it is told
            // whether this item's media id is the one the player currently holds.
            val isPlayVisible = theUpdate.soundUrl != null
            val isCurrentMedia = playerState.isCurrentMedia(theUpdate.mediaId)
            // A highlighted item gets a 32.dp control, which matches the badge size; otherwise the
            // control is 24.dp.
            val playSize = if (highlighted) 32.dp else 24.dp
            CardPlayerTheUpdate(
                data = theUpdate,
                visible = isPlayVisible,
                playerState = playerState,
                isCurrent = isCurrentMedia,
                size = playSize,
                onPause = { playerController.dispatch(PlayerAction.Pause) },
                onPlay = { playerController.dispatch(PlayerAction.Play) },
                onLoadMedia = { _ ->
                    val playable = theUpdate.copy(
                        currentProgress = theUpdate.currentProgress.copy(
                            source = EProgressSource.AUDIO
                        )
                    )
                    playerController.dispatch(
                        PlayerAction.LoadMediaById(playable.mediaId)
                    )
                },
                unlocked = highlighted,
                onItemClicked = onItemClicked
            )
            // The package-qualified call selects the plain AnimatedVisibility rather than the
            // ColumnScope extension that the enclosing Column would otherwise resolve to. The
            // badge grows from the centre once the progress has ever been completed and shrinks
            // back over 500 ms when that is no longer true.
            androidx.compose.animation.AnimatedVisibility(
                visible = theUpdate.currentProgress.everCompleted,
                modifier = Modifier.align(Alignment.Center),
                enter = expandIn(
                    animationSpec = tween(durationMillis = 500),
                    expandFrom = Alignment.Center
                ),
                exit = shrinkOut(
                    animationSpec = tween(durationMillis = 500),
                    shrinkTowards = Alignment.Center
                )
            ) {
                // Modifier order matters here: the 32.dp circle is painted first and then inset by
                // 4.dp, so the icon gets 32 - 2*4 = 24.dp. Because clickable comes after padding,
                // only that inner 24.dp area reacts to taps.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            MaterialTheme.colors.secondaryVariant,
                            CircleShape
                        )
                        .padding(all = 4.dp)
                        .clickable { onItemClicked(theUpdate) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.radio_filled_light),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                }
            }
        }
        // Here clickable comes before padding, so the top and end padding is part of the tap
        // target. The drawable follows isLight(), and ContentScale.None draws it at its own size.
        Image(
            modifier = Modifier
                .clickable { onDotsClicked(theUpdate) }
                .padding(top = 12.dp, end = 4.dp),
            painter = painterResource(
                id =
                if (isLight())
                    R.drawable.dots_light_more_horizontal
                else
                    R.drawable.dots_dark_more_horizontal
            ),
            contentDescription = null,
            contentScale = ContentScale.None
        )
    }
}
