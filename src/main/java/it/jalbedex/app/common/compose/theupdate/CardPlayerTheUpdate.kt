/*
 * Draws a circular play, pause or lock button for one card, centred in the enclosing Box, with an
 * animated selection overlay and a loading spinner stacked over it. The icon and the tap action
 * come from whether this card is the current one in the shared PlayerState and whether its media
 * is loading or playing. The unlocked and isFirst flags only change which drawable is shown. Taps
 * go to onPause, onPlay or onLoadMedia, and are ignored while the current card loads. When
 * headerSelection is on, a radio overlay grows in over the button.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun <T> BoxScope.CardPlayerTheUpdate(
    data: T,
    visible: Boolean,
    playerState: PlayerState,
    isCurrent: Boolean,
    size: Dp,
    onPause: () -> Unit,
    onPlay: () -> Unit,
    onLoadMedia: (T) -> Unit,
    unlocked: Boolean = true,
    headerSelection: Boolean = false,
    onItemClicked: (T) -> Unit,
    isFirst: Boolean = false,
) {
    if (visible) {
        // Loading is checked before playing, so a current card that is loading shows the loading
        // icon. Whenever unlocked is false, each branch shows a lock drawable instead, with a
        // border variant for the first card.
        val icon = if (isCurrent && playerState.media.isLoading()) {
            if (unlocked) if (isFirst) R.drawable.loading_border else R.drawable.loading_theupdate
            else if (isFirst)R.drawable.lock_border else R.drawable.lock_primary
        } else if (playerState.isPlaying && isCurrent) {
            if (unlocked) if (isFirst) R.drawable.pause_border else R.drawable.pause_theupdate
            else if (isFirst)R.drawable.lock_border else R.drawable.lock_primary
        } else {
            if (unlocked) if (isFirst) R.drawable.card_play_border else R.drawable.card_play_theupdate
            else if (isFirst)R.drawable.lock_border else R.drawable.lock_primary
        }
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier
            .align(Alignment.Center)
            .size(size)
            .coloredShadow(primaryBlack, 0.04f, shadowRadius = 8.dp, offsetY = 4.dp)
            .clickable {
                // Taps are dropped only when this card is current and loading. A current, playing
                // card calls onPause; a current, paused card calls onPlay; any other card passes
                // its data to onLoadMedia.
                if (!isCurrent || !playerState.media.isLoading()) {
                    if (isCurrent && playerState.isPlaying) {
                        onPause()
                    } else if (isCurrent) {
                        onPlay()
                    } else {
                        onLoadMedia(data)
                    }
                }
            })
        // The overlay is centred over the button, so it covers the icon. It grows from and shrinks
        // to the centre over 500 ms.
        AnimatedVisibility(
            visible = headerSelection,
            modifier = Modifier.align(Alignment.Center),
            enter = expandIn(tween(500), expandFrom = Alignment.Center),
            exit = shrinkOut(tween(500), shrinkTowards = Alignment.Center)
        ) {
            // For other cards, a white circle with 4 dp padding holds the light radio icon and
            // reports taps through onItemClicked. The first card gets only a radio image with no
            // click handler.
            if (!isFirst) {
                Box(contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(size)
                        .background(Color.White, CircleShape)
                        .padding(4.dp)
                        .clickable {
                            onItemClicked(data)
                        }) {
                    Image(
                        painter = painterResource(R.drawable.radio_filled_light),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.radio_filled_theupdate),
                    contentDescription = null,
                    modifier = Modifier.size(size)
                )
            }
        }
        // The spinner comes last in the Box, so it draws on top of the icon at the same size, only
        // while the current card loads.
        if (isCurrent && playerState.media.isLoading()) {
            CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(size)
            )
        }
    }
}
