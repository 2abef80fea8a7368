/*
 * Draws a promoted "free book of the day" banner for the first abstract in a lazily loaded list.
 * The banner has a title and, when the book has audio, a play/pause button wired to the shared
 * player controller. When a user is also available, an AbstractItem card for that same abstract is
 * drawn on top of the banner's lower right edge. The player state flow is collected here and
 * compared with the book's media id, which decides both the button icon and the action a click
 * dispatches. PromotedItemLoading supplies the shimmer placeholder used while the list is loading.
 */
package it.jalbedex.app.discover.ui.promoted

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractItem
import it.jalbedex.app.common.placeholder.PlaceHolder.PlaceholderHighlight
import it.jalbedex.app.common.placeholder.PlaceHolder.placeholder
import it.jalbedex.app.common.placeholder.PlaceHolder.shimmer
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.discover.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider

/**
 * Only the first element of the abstract list is ever used. The loading slot receives a Dp
 * computed from the container width, and the default lambda forwards it as the placeholder width.
 */
@Composable
internal fun FreeBookSectionItem(
    abstract: LazyData<List<Abstract>?>,
    user: LazyData<User?>?,
    onPromotedClicked: (Abstract) -> Unit,
    onDotsClicked: (abstractId: String, mediaId: String) -> Unit,
    loading: @Composable (height: Dp) -> Unit = {
        PromotedItemLoading(
            width = it
        )
    }
) {

    // The controller comes from a composition local, and collecting its state flow makes this
    // composable recompose whenever playback or the loaded media changes.
    val controller = PlayerControllerProvider.current
    val state by controller.stateFlow.collectAsState()

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The full available width is kept so the loading placeholder can be sized from it further
        // down.
        val width = maxWidth
        // Both values may be null. Every branch below checks for a non-null, non-empty abstract
        // list before drawing content.
        val _abstract = abstract.currentOrPrevious()
        val _user = user?.currentOrPrevious()

        // The banner is 221dp minus 32dp, so 189dp tall, and sits 40dp below the top. Its colour
        // depends on whether the light theme is active.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp)
                .fillMaxWidth()
                .height(221.dp - 32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isLight()) secondaryVioletLight
                    else blackDark92
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // When the list is null or empty, the banner stays an empty coloured box. The loading
            // placeholder also lives inside this branch, so it is not drawn in that case either.
            if (_abstract?.firstOrNull() != null) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text4Books(
                        text = stringResource(R.string.COMMON_free_book_of_the_day),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Start,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2

                    )
                    // The player counts as being on this book only when its current or previous
                    // media has the same media id as the promoted abstract.
                    val promotedAbstractMediaId = _abstract.first().mediaId
                    val promotedIsTrackLoaded =
                        promotedAbstractMediaId == state.media.currentOrPrevious()?.mediaId
                    // The weighted spacer takes up the leftover column height, which pins the play
                    // button to the bottom of the banner.
                    Spacer(modifier = Modifier.weight(1f))
                    // The play button is shown only when the book has audio
                    if (_abstract.first().audioProgress.total > 0) {
                        Image(
                            painter = painterResource(
                                if (state.isPlaying && promotedIsTrackLoaded) {
                                    R.drawable.card_pause_primary
                                } else {
                                    R.drawable.card_play_primary
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .clickable {
                                    // A click has three outcomes. If this book is loaded and
                                    // playing, it pauses. If this book is loaded but stopped, it
                                    // resumes. If the player holds a different track, or none,
                                    // this book's media is loaded by id.
                                    if (promotedIsTrackLoaded && state.isPlaying) {
                                        controller.dispatch(PlayerAction.Pause)
                                    } else {
                                        if (promotedIsTrackLoaded) {
                                            controller.dispatch(PlayerAction.Play)
                                        } else {
                                            controller.dispatch(
                                                PlayerAction.LoadMediaById(
                                                    _abstract.first().mediaId
                                                )
                                            )
                                        }
                                    }
                                }
                        )
                    }
                }

                // Only the Loading state adds anything: a placeholder 70dp narrower than the
                // container. For example, a 360dp width gives a 290dp placeholder.
                when(abstract) {
                    is LazyData.Error -> {

                    }

                    is LazyData.Loading -> loading.invoke(width - 70.dp)

                    else -> {
                    }
                }

            }
        }

        // The card is drawn only when a first abstract and a user are both present. Because it
        // follows the banner inside the same box, it is drawn over it. It starts 24dp from the
        // top, so it overlaps the banner, which begins at 40dp.
        if ((_abstract?.firstOrNull()) != null && _user != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 24.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The card has a fixed width of 156dp. Its click and dots callbacks are handed
                // straight through from this composable's parameters.
                AbstractItem(
                    abstract = _abstract.first(),
                    user = _user,
                    width = 156.dp,
                    onClick = onPromotedClicked,
                    onDotsClicked = onDotsClicked
                )
            }
        }
    }
}

/**
 * Draws a bordered skeleton card whose height is 1.11 times its width. Inside are three shimmer
 * blocks: an image area 0.62 times the width, a title bar 0.7 times the width, and a small 80dp
 * bar at the bottom. For a width of 200dp the card is 222dp tall and the image block is 124dp
 * tall.
 */
@Composable
fun PromotedItemLoading(
    width: Dp,
) {
    // The background and border share the same 8dp corner shape, so they line up. The 16dp padding
    // is applied after the border and insets the content inside it.
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .size(width = width, height = width * 1.11f)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(width),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Clipping comes before the placeholder modifier, so the shimmer is drawn with the 4dp
            // rounded corners.
            Box(
                modifier = Modifier
                    .width(width)
                    .height(width * 0.62f)
                    .clip(RoundedCornerShape(4.dp))
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )

            Spacer(modifier = Modifier. height(16.dp))
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(width * 0.7f)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )

            // The weighted spacer pushes the last bar to the bottom edge of the padded card.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(width = 80.dp, height = 12.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )

        }
    }
}


/**
 * Two previews render the same function, one in the default mode and one in night mode.
 */
@Preview(
    name = "Light Mode"
)
@Preview(
    name = "Dark mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PromotedItemPreview() {
    // The theme is given false and an empty content block, so the previews show only the themed
    // surface and none of this file's composables.
    JalbeDexTheme(false) {
    }
}
