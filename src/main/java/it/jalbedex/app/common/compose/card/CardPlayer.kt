/*
 * Draws a card's tap target whose artwork follows the player state and the card's flags, and turns
 * taps into pause, play or load requests; it also draws a rounded yellow "free" label. CardPlayer
 * picks its image through three private Boolean helpers keyed on `primary`, each choosing the
 * primary artwork or a light or dark variant via isLight(). The drawable, the tap guard and the
 * spinner overlay all test the same "playable and loading" condition, so they change together.
 * FreeBanner appears only for a true `isFree`, and only on staging unless `forceShow` is set.
 */
package it.jalbedex.app.common.compose.card

import android.graphics.Point
import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryRed
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.data.utils.isStaging
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.player.controller.PlayerState
import kotlin.math.roundToInt

/**
 * Nothing renders when `show` is false. Loading takes precedence over playing, and playing over
 * idle. In every branch, `isLocked` with hidden controls wins with a lock icon. For example,
 * playable, loading, locked and controls hidden in a light theme gives lock_light.
 */
@Composable
fun <T> BoxScope.CardPlayer(
    item: T,
    show: Boolean,
    playerState: PlayerState,
    playable: Boolean,
    size: Dp,
    onPause: () -> Unit,
    onPlay: () -> Unit,
    onLoadMedia: (T) -> Unit,
    isLocked: Boolean = false,
    showControls: Boolean = true,
    fillParent: Boolean = false,
    primary: Boolean = false,
) {
    if (show) {
        val image = if (playable && playerState.media.isLoading()) {
            // `primary` forces the light lock variant whatever the theme.
            if (isLocked && !showControls) {
                if (isLight() || primary) R.drawable.lock_light else R.drawable.lock_dark
            } else {
                primary.loadingDrawable()
            }
        } else if (playerState.isPlaying && playable) {
            if (isLocked && !showControls) {
                if (isLight() || primary) R.drawable.lock_light else R.drawable.lock_dark
            } else {
                primary.stopDrawable()
            }
        } else {
            if (isLocked && !showControls) {
                if (isLight() || primary) R.drawable.lock_light else R.drawable.lock_dark
            } else if (!showControls) {
                if (isLight() || primary) R.drawable.book_locked else R.drawable.book_locked_dark
            } else {
                primary.playDrawable()
            }
        }
        val triggerDrawable = painterResource(image)
        // Only playable items are blocked during loading. A non-playable tap always calls
        // onLoadMedia(item), whatever the player state. `isLocked` and `showControls` do not
        // affect the action, only the image.
        val clickAction = {
            // taps are ignored while the media is loading
            if (!playable || (playable && !playerState.media.isLoading())) {
                if (playable && playerState.isPlaying) {
                    onPause()
                } else if (playable) {
                    onPlay()
                } else {
                    onLoadMedia(item)
                }
            }
        }
        Image(
            painter = triggerDrawable,
            contentDescription = null,
            modifier = if (fillParent) {
                Modifier.clickable(onClick = clickAction)
            } else {
                Modifier
                    .align(Alignment.Center)
                    .size(size)
                    .clickable(onClick = clickAction)
            },
        )
        // Drawn after the image, so the spinner sits on top of the loading artwork. Without
        // `fillParent` it matches the image's centered bounds; with it, no size modifier is
        // applied.
        if (playable && playerState.media.isLoading()) {
            CircularProgressIndicator(
                color = Color.White,
                modifier = if (fillParent) Modifier else Modifier
                    .align(Alignment.Center)
                    .size(size),
            )
        }
    }
}

/**
 * The receiver is the `primary` flag. True returns the primary artwork regardless of theme; false
 * picks the blue light or dark variant.
 */
@Composable
private fun Boolean.playDrawable(): Int =
    if (this) R.drawable.card_play_primary else if (isLight()) R.drawable.card_play_blue else R.drawable.card_play_blue_dark

@Composable
private fun Boolean.stopDrawable(): Int =
    if (this) R.drawable.card_pause_primary else if (isLight()) R.drawable.card_pause_blue else R.drawable.card_pause_blue_dark

@Composable
private fun Boolean.loadingDrawable(): Int =
    if (this) R.drawable.card_loading_primary else if (isLight()) R.drawable.card_loading_blue else R.drawable.card_loading_blue_dark

@Composable
fun FreeBanner(
    isFree: Boolean?,
    textSize: TextUnit = 12.sp,
    height: Dp = 25.dp,
    sidePadding: Dp = 12.dp,
    backgroundColor: Color = secondaryYellow,
    textRes: Int? = null, // if null text = FREE
    forceShow: Boolean = false,
) {
    // The null check plus `isFree` amounts to `isFree == true`, so null and false both hide the
    // banner. Even a free item is shown only when isStaging() or `forceShow` is true.
    if (isFree != null && isFree && (isStaging() || forceShow)) {
        // Clipping before the background keeps the fill inside the rounded shape. The padding
        // comes last, so it spaces the text inside the colored pill.
        Box(
            modifier = Modifier
                .height(height)
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .padding(start = sidePadding, end = sidePadding),
            contentAlignment = Alignment.Center
        ) {
            // A null `textRes` falls back to COMMON_free. The single line without wrapping, ending
            // in an ellipsis, keeps long text within the fixed height.
            Text4Books(
                text = stringResource(textRes ?: R.string.COMMON_free),
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                color = primaryBlack,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

