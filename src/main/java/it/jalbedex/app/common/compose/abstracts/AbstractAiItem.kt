/*
 * Draws one grid card for an Abstract. The card has a narrow cover on the left, author, title and
 * audio-progress text with a progress bar in the middle, and a player control above a menu icon on
 * the right. It reads the shared player controller from PlayerControllerProvider and collects its
 * state flow, so the progress bar and the player control recompose whenever playback state
 * changes. Card clicks go to onClick and menu-icon clicks go to onDotsClicked, while play, pause
 * and load are dispatched straight to the player controller. The player control appears only for a
 * non-null user whose progress record exists and is not completed.
 */
package it.jalbedex.app.common.compose.abstracts

import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.compose.progress.Progress
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.list.audioProgress
import it.jalbedex.app.common.list.currentProgress
import it.jalbedex.app.common.list.isCurrentMedia
import it.jalbedex.app.common.list.itemId
import it.jalbedex.app.common.list.mediaId
import it.jalbedex.app.common.list.showBanner
import it.jalbedex.app.common.list.totalAudioProgress
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider

/**
 * The two size parameters fix the card's outer box, and the 16 dp start padding is taken out of
 * that width. For example, a widthItemGrid of 300 dp leaves 284 dp for the row inside the card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbstractAiItem(
    abstract: Abstract,
    user: User?,
    onClick: (Abstract) -> Unit = {},
    onDotsClicked: (String, String) -> Unit,
    heightItemGrid: Dp,
    widthItemGrid: Dp,
) {
    val playerController = PlayerControllerProvider.current
    // Every read of controllerState.value below subscribes this composable to the flow, so a new
    // player state recomposes the progress bar and the player control together.
    val controllerState = playerController.stateFlow.collectAsState()
    // mediaId can be null, and then the load callback built further down dispatches nothing.
    val mediaId = mediaId(abstract)
    // A null progress hides the player control, and the completed check below then evaluates to
    // false.
    val currentProgress = currentProgress(abstract)
    val borderValue = 1.dp
    // Only the right-hand corners are rounded. The card, the cover clip and the cover border all
    // share this one shape, so their outlines line up.
    val roundedCornerHalf = RoundedCornerShape(
        bottomStart = 0.dp,
        bottomEnd = 4.dp,
        topEnd = 4.dp,
        topStart = 0.dp
    )
    val cardShape = roundedCornerHalf
    val elevation = 0.dp
    val cardSize = Modifier
        .width(widthItemGrid)
        .height(heightItemGrid)
        .padding(start = 16.dp)

    Card(
        onClick = { onClick(abstract) },
        modifier = cardSize,
        shape = cardShape,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The cover column is a fixed 46 dp wide and spans the full item height. The clip and
            // the border use the same shape, so the border follows the rounded right edge.
            Box(
                modifier = Modifier
                    .size(width = 46.dp, height = heightItemGrid)
                    .coloredShadow(
                        color = primaryBlack,
                        alpha = 0.04f,
                        shadowRadius = 8.dp,
                        offsetY = 4.dp
                    )
                    .clip(roundedCornerHalf)
                    .border(
                        width = borderValue,
                        color = MaterialTheme.colors.onSecondary,
                        shape = roundedCornerHalf
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The very small font sizes, line heights and paddings scale the cover's title and
                // author text to fit the 46 dp width.
                AbstractCover(
                    id = abstract.id,
                    title = abstract.title,
                    author = abstract.authors.getAuthorsFormattedString(),
                    imageUrl = abstract.thumbs.listThumb ?: "",
                    widthShadow = 2.5.dp,
                    paddingTitle = PaddingValues(
                        start = 8.dp, top = 6.dp, end = 6.dp, bottom = 6.dp
                    ),
                    paddingAuthor = PaddingValues(
                        horizontal = 8.dp
                    ),
                    fontSizeTitle = 5.sp,
                    fontSizeAuthor = 3.75.sp,
                    lineHeightTitle = 6.sp,
                    lineHeightAuthor = 6.sp,
                    extra = abstract
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Inside a Row, unweighted children are measured in turn against the width still left.
            // This column therefore takes 85% of what remains after the cover and the 8 dp spacer.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text4Books(
                    text = abstract.authors.getAuthorsFormattedString(),
                    color = MaterialTheme.colors.secondary,
                    fontFamily = archivio,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text4Books(
                    text = abstract.title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(2.dp))
                // A third text line shows the audio-progress string that audioProgress derives
                // from the abstract.
                Text4Books(
                    text = audioProgress(abstract),
                    color = MaterialTheme.colors.secondary,
                    fontFamily = archivio,
                    fontWeight = FontWeight.W500,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // followPlayer is true only when this abstract is the player's current media.
                    // Progress receives both the stored progress and the live player state.
                    Progress(
                        progress = currentProgress,
                        followPlayer = isCurrentMedia(controllerState.value, abstract),
                        playerState = controllerState.value,
                        height = 4.dp,
                        width = 80.dp
                    )
                }
            }
            // Weighted children are measured after all the unweighted ones. This spacer therefore
            // absorbs whatever width is left and pushes the right-hand column to the card's end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The bottom padding keeps the player control clear of the menu icon, which
                // SpaceBetween pins to the bottom of the column.
                val boxModifier = Modifier
                    .padding(bottom = 10.dp)
                Box(
                    modifier = boxModifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // All three conditions must hold, so a guest user, a missing progress record
                    // or a finished abstract shows no player control.
                    if (user != null && currentProgress != null && !currentProgress.completed) {
                        // Any one of the three flags unlocks playback. When none is set, the
                        // control is passed as locked and drawn at the smaller size below.
                        val isPremiumOrGenerated =
                            user.is4booksPremium
                                    || showBanner(abstract, user)
                                    || user.isFreemium
                        // The player control is marked as shown only when the abstract's total
                        // audio progress is strictly positive, so zero or a negative value hides
                        // it.
                        val isAudioProgressPresent = totalAudioProgress(abstract) > 0
                        // This flag is passed to CardPlayer as playable, so it is true only for
                        // the abstract that is currently loaded in the player.
                        val isPlayingMedia =
                            isCurrentMedia(controllerState.value, abstract)
                        // Unlocked controls are drawn at 30 dp and locked ones at 24 dp.
                        val height = if (isPremiumOrGenerated) 30.dp else 24.dp
                        val onClickPause: () -> Unit = {
                            playerController.dispatch(PlayerAction.Pause)
                        }
                        val onClickPlay: () -> Unit = {
                            playerController.dispatch(PlayerAction.Play)
                        }
                        // The Abstract argument is ignored. The media id captured at the top of
                        // the function is dispatched, and nothing is sent when that id is null.
                        val onClickLoad: (Abstract) -> Unit = {
                            mediaId?.let { mediaId ->
                                playerController.dispatch(
                                    PlayerAction.LoadMediaById(mediaId)
                                )
                            }
                        }
                        // Play, pause and load each go to the player controller as their own
                        // action. The controller state flow then feeds the new state back into
                        // this composable.
                        CardPlayer(
                            item = abstract,
                            show = isAudioProgressPresent,
                            playerState = controllerState.value,
                            isLocked = !isPremiumOrGenerated,
                            playable = isPlayingMedia,
                            size = height,
                            onPause = onClickPause,
                            onPlay = onClickPlay,
                            onLoadMedia = onClickLoad
                        )
                    }
                    // Fully qualified so the scope-free overload is used inside the nested layout scopes
                    androidx.compose.animation.AnimatedVisibility(
                        visible = currentProgress?.completed == true,
                        enter = expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
                        exit = shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center),
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                    }
                }
                // The icon drawable is chosen from the current light or dark theme. It has a null
                // contentDescription, so screen readers get no label for it.
                Image(
                    painter = painterResource(if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // itemId yields a pair of values. A null pair skips the callback, and
                            // a null second value is passed on as an empty string.
                            itemId(abstract)?.let { onDotsClicked(it.first, it.second.orEmpty()) }
                        }
                        .padding(4.dp),
                    contentScale = ContentScale.None,
                )
            }
        }
    }
}
