/*
 * Renders the trailing controls of a row for one TheUpdate item: a "more" dots icon and a 32.dp
 * audio player slot. Player callbacks become PlayerAction values sent through
 * playerController.dispatch, while the dots and completion badge report back through the two click
 * lambdas. Once the item's progress is marked everCompleted, an animated badge is overlaid on the
 * player slot. TopNews items get their own colours in both the player card and the badge.
 */
package it.jalbedex.app.discover.ui.theupdate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateType
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun TheUpdatePlayerEndItem(
    theUpdate: TheUpdate,
    playerState: PlayerState,
    isSelected: Boolean,
    playerController: PlayerController,
    onItemClicked: (TheUpdate) -> Unit,
    onDotsClicked: (TheUpdate) -> Unit
) {
    // Computed once per composition and reused for the player card styling, the badge background
    // and the badge tint.
    val isTheUpdateNews: Boolean = theUpdate.type == TheUpdateType.TopNews

    Row(verticalAlignment = Alignment.CenterVertically) {
        // clickable comes before padding in the chain, so the 16.dp end gap next to the player is
        // also tappable.
        Image(
            painter = painterResource(id = if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
            contentDescription = null,
            modifier = Modifier
                .clickable { onDotsClicked(theUpdate) }
                .padding(end = 16.dp),
            contentScale = ContentScale.None
        )
        // The Box stacks its children, so the badge declared after CardPlayer is drawn on top of
        // it, centred.
        Box {
            // Listening is allowed only while the row is selected. Play and pause dispatch plain
            // actions with no id.
            CardPlayer(
                data = theUpdate,
                hasAudio = theUpdate.soundUrl != null,
                playerState = playerState,
                isCurrentMedia = playerState.isCurrentMedia(theUpdate.mediaId),
                size = 32.dp,
                onPause = { playerController.dispatch(PlayerAction.Pause) },
                onPlay = { playerController.dispatch(PlayerAction.Play) },
                onLoadMedia = {
                    playerController.dispatch(
                        PlayerAction.LoadMediaById(
                            theUpdate.copy(currentProgress = theUpdate.currentProgress.copy(source = EProgressSource.AUDIO)).mediaId
                        )
                    )
                },
                canListen = isSelected,
                isVioletLight = isTheUpdateNews
            )
            // With tween(500), the badge grows out from or shrinks into the centre over 500 ms
            // whenever everCompleted flips.
            androidx.compose.animation.AnimatedVisibility(
                visible = theUpdate.currentProgress.everCompleted,
                modifier = Modifier.align(Alignment.Center),
                enter = expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
                exit = shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center)
            ) {
                // The badge is 32.dp, the same size given to CardPlayer. The 4.dp padding sits
                // after background and before clickable, so the fill covers all 32.dp. Only the
                // inner 24.dp (32 − 2×4) responds to taps and holds the icon.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            when {
                                // The TopNews check comes first, so news items get a white badge
                                // in both light and dark themes.
                                isTheUpdateNews -> Color.White
                                isLight() -> secondaryYellowLight
                                else -> blackDark88
                            },
                            shape = CircleShape
                        )
                        .padding(4.dp)
                        .clickable { onItemClicked(theUpdate) }
                ) {
                    // The same drawable is used in both themes. Only the tint changes: primary for
                    // TopNews, primaryVariant otherwise.
                    Image(
                        painter = painterResource(id = R.drawable.radio_filled_light),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(if (isTheUpdateNews) MaterialTheme.colors.primary else MaterialTheme.colors.primaryVariant)
                    )
                }
            }
        }
    }
}
