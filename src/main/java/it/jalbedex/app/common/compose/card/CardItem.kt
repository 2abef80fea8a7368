/*
 * Draws a media card in Compose: a bordered cover box and, unless the card is promoted, a title, a
 * description and a control row with duration or progress, a dots menu button and a player button.
 * CardItem sizes the card from its width and tints the cover when progress is completed. It hands
 * the cover to CardContent and the progress bar to Progress. Progress works out the shown fraction
 * from live player state when the item is the current one and is playing, and from stored progress
 * otherwise. Every click is sent out through callbacks, so no item state is kept here. The preview
 * functions render the card with mock data in both theme variants.
 */
package it.jalbedex.app.common.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.list.itemId
import it.jalbedex.app.common.list.totalAudioProgress
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryAlpha008
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.common.theme.whiteAlpha008
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.list.id
import it.jalbedex.app.common.list.title
import it.jalbedex.app.common.list.authors

/**
 * Generic over the item type T so the same item can be passed back unchanged to onItemClicked and
 * onLoadMedia, and handed to helpers such as itemId and totalAudioProgress. cardWidth drives every
 * derived size: card height, cover height and progress bar width.
 */
@Composable
fun <T> CardItem(
    item: T,
    playerState: PlayerState,
    title: String,
    description: String,
    authors: String,
    thumbUrl: String?,
    free: Boolean?,
    publishState: EPublishState,
    isCurrentMedia: Boolean,
    isComing: Boolean,
    hasAudio: Boolean,
    progress: CurrentProgress?,
    cardWidth: Dp = 200.dp,
    onItemClicked: (T) -> Unit = {},
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {},
    onLoadMedia: (T) -> Unit = {},
    isPromotedCard: Boolean = false,
    canListen: Boolean,
    onDotsClicked: (id: String, collection: String?) -> Unit
) {
    BoxWithConstraints {

        // Height is a multiple of width. A promoted card is 1.42 times the width, which is exactly
        // the cover height, so it shows only the cover. A regular card is 2.11 times the width,
        // leaving room for the text and control row. At 200dp that gives 284dp or 422dp.
        val modifier = Modifier
            .width(cardWidth)
            .height(if (isPromotedCard) cardWidth * 1.42f else cardWidth * 2.11f)
        // The whole column is clickable and reports the item. The dots and open buttons inside
        // have their own clickable modifiers, so they take their own taps.
        Column(
            modifier = modifier
                .clickable {
                    onItemClicked.invoke(item)
                }
        ) {

            // Sizes the cover box to 1.42 times the card width, the same ratio as a promoted
            // card's height. It adds a faint offset shadow with alpha 0.04, 8dp radius and a 4dp x
            // offset.
            val shadowModifier = Modifier
                .width(cardWidth)
                .height(cardWidth * 1.42f)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetX = 4.dp
                )


            // The background and the border share a shape with only the end corners rounded. The
            // fill switches to a violet or dark tone, depending on the theme, once
            // progress.completed is true, and uses the theme surface color otherwise.
            Box(
                modifier = shadowModifier
                    .background(
                        color = if (progress?.completed == true) if (isLight()) secondaryVioletLight else blackDark92 else MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(
                            topEnd = 8.dp,
                            bottomEnd = 8.dp,
                        )
                    )
                    .border(
                        border = BorderStroke(1.dp, MaterialTheme.colors.onSecondary),
                        shape = RoundedCornerShape(
                            topEnd = 8.dp,
                            bottomEnd = 8.dp,
                        )
                    )
            ) {
                CardContent(
                    item = item,
                    thumbUrl = thumbUrl
                )
            }
            // Text and controls exist only for regular cards, which matches the taller 2.11 ratio
            // used for the card's height.
            if (!isPromotedCard) {
                Spacer(modifier = Modifier.height(8.dp))
                Text4Books(
                    text = title,
                    modifier = Modifier,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text4Books(
                    text = description,
                    modifier = Modifier,
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // When there is no progress at all, this box stays empty: no duration
                        // label and no bar.
                        if (progress != null) {
                            // Picks the fraction. If the item is current and playing, the live
                            // player progress wins, so 0.3 live beats a stored 0.7. If not,
                            // completed forces 1, and otherwise the stored value is used.
                            var progressMax =
                                if (isCurrentMedia && playerState.isPlaying) playerState.progress
                                else if (progress.completed) 1f
                                else progress.value
                            // The minute label shows only when the item is not actively playing
                            // and either nothing has been heard yet or it is completed. A stored 0
                            // shows the label. A paused 0.5 shows only the bar. Completed shows
                            // the label and no bar.
                            if ((!isCurrentMedia || !playerState.isPlaying) && (progressMax <= 0f || progress.completed)) Text4Books(
                                text = "${totalAudioProgress(item)} min",
                                modifier = Modifier.padding(end = 4.dp),
                                color = MaterialTheme.colors.secondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = archivio,
                                lineHeight = 20.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                            if (!progress.completed) {
                                // The bar is 4dp high and half the card width, 100dp on a 200dp
                                // card. Progress works out the same fraction again from the same
                                // inputs.
                                Progress(progress, isCurrentMedia, playerState, 4.dp, cardWidth = cardWidth * 0.5f)
                            }
                        }
                    }
                    // The weighted spacer takes the free width, pushing the dots and player
                    // buttons to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // itemId yields a pair of id and collection, or null. On null the
                                // tap does nothing, so onDotsClicked never gets a partial id.
                                itemId(item)?.let {
                                    onDotsClicked.invoke(it.first, it.second)
                                }
                            }
                            .padding(4.dp),
                        contentScale = ContentScale.None
                    )
                    Box(modifier = Modifier.wrapContentSize()) {

                        // CardPlayer is called with the outer BoxWithConstraints scope as its
                        // receiver, not this inner Box. It is locked whenever canListen is false,
                        // and it is passed isCurrentMedia as playable.
                        this@BoxWithConstraints.CardPlayer(
                            item = item,
                            show = hasAudio,
                            playerState = playerState,
                            playable = isCurrentMedia,
                            size = 32.dp,
                            onPause = onPause,
                            onPlay = onPlay,
                            onLoadMedia = onLoadMedia,
                            isLocked = !canListen
                        )

                        // Shown once the progress is completed, opens the item
                        if (progress != null && canListen) androidx.compose.animation.AnimatedVisibility(
                            visible = progress.completed,
                            enter = expandIn(
                                animationSpec = tween(500),
                                expandFrom = Alignment.Center
                            ),
                            exit = shrinkOut(
                                animationSpec = tween(500),
                                shrinkTowards = Alignment.Center
                            ),
                        ) {
                            // This 32dp circle matches the player button's size and sits in the
                            // same wrapContentSize box, so the two stack at one spot. It is
                            // composed only when progress exists and listening is allowed. It
                            // animates in and out over 500ms from the center, and a tap reports
                            // the item just like a tap on the card.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .background(
                                        color = if (isLight()) secondaryYellowLight else blackDark88,
                                        shape = CircleShape
                                    )
                                    .padding(4.dp)
                                    .clickable {
                                        onItemClicked.invoke(item)
                                    }
                            ) {
                                // The icon fills the circle inside its 4dp padding and is tinted
                                // with primaryVariant, whatever colors the drawable itself has.
                                Image(
                                    painter = painterResource(R.drawable.radio_filled_light),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Declared on BoxScope so its default modifier can align the bar to the bottom center of the
 * parent box. A caller-given modifier replaces that alignment entirely. With null progress it
 * composes nothing.
 */
@Composable
fun BoxScope.Progress(
    progress: CurrentProgress?,
    isCurrentMedia: Boolean,
    playerState: PlayerState,
    height: Dp = 16.dp,
    cardWidth: Dp? = 200.dp,
    modifier: Modifier? = null
) {
    progress?.let {
        // Uses the same rule as CardItem: live player progress while current and playing, 1 when
        // completed, otherwise the stored value.
        var progressMax =
            if (isCurrentMedia && playerState.isPlaying) playerState.progress
            else if (progress.completed) 1f
            else progress.value
        // Shown when the fraction is above zero, or while the item is current and playing even at
        // 0. A completed item counts as 1 and would show, but CardItem calls this only for items
        // that are not completed.
        AnimatedVisibility(
            visible = progressMax > 0f || (isCurrentMedia && playerState.isPlaying),
            modifier = modifier ?: Modifier.align(Alignment.BottomCenter),
            enter = expandIn(
                animationSpec = tween(500),
                expandFrom = Alignment.Center
            ),
            exit = shrinkOut(
                animationSpec = tween(500),
                shrinkTowards = Alignment.Center
            ),
        ) {
            // A null cardWidth makes the bar span its parent. Otherwise the given width is used
            // directly, and CardItem passes half its card width.
            var barWidth = if (cardWidth != null) Modifier.width(cardWidth) else Modifier.fillMaxWidth()
            // The outer box sets the visible height: 16dp by default and 4dp from CardItem. It
            // clips to 8dp rounded corners. The indicator asks for 8dp but is bounded by this
            // box's height, so inside CardItem it is only 4dp tall.
            Box(
                barWidth
                    .height(height)
                    .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart
            ) {
                // The indicator is drawn at 80% alpha of the primary color, on a faint track whose
                // tint depends on the theme.
                LinearProgressIndicator(
                    progress = progressMax,
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .height(8.dp), color = MaterialTheme.colors.primary.copy(alpha = 0.8f),
                    backgroundColor = if (isLight()) primaryAlpha008 else whiteAlpha008
                )
            }
        }
    }
}

/**
 * Renders a sample card for the previews, with Unit as the item. It is the current media with
 * audio and listening allowed, so the player button and progress paths are exercised. Only the
 * progress can be changed.
 */
@Composable
fun CardItemPreview(
    progress: CurrentProgress? = CurrentProgress.mock()
) {
    // Mock player state provides isPlaying and progress, which decide whether the live or the
    // stored fraction is shown.
    val state = PlayerState.mock()
    CardItem(
        item = Unit,
        playerState = state,
        title = "Title Title Title",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
        authors = "Name Name Name",
        thumbUrl = "",
        free = true,
        publishState = EPublishState.PUBLISHED,
        isCurrentMedia = true,
        isComing = false,
        hasAudio = true,
        progress = progress,
        canListen = true,
        onDotsClicked = { _, _ -> }
    )
}

@Preview
@Composable
private fun CardItemStatePreview() {
    // The boolean passed to JalbeDexTheme picks the theme variant: false here and in the light
    // preview, true in the dark one.
    JalbeDexTheme(false) {
        Column {
            // Stacks a card whose progress comes from CurrentProgress.mock(true) above a card with
            // null progress, whose duration and progress box stays empty.
            CardItemPreview(CurrentProgress.mock(true))
            CardItemPreview(null)
        }
    }
}

@Preview
@Composable
private fun CardItemLightPreview() {
    JalbeDexTheme(false) {
        CardItemPreview()
    }
}

@Preview
@Composable
private fun CardItemDarkPreview() {
    JalbeDexTheme(true) {
        CardItemPreview()
    }
}

/**
 * The cover of the card's item, drawn from its thumbnail.
 */
@Composable
private fun <T> CardContent(item: T, thumbUrl: String?) {
    // Hands the cover's id, title and author to the list helpers, which read them from the item.
    // It adds the thumbnail URL given by the caller and passes the whole item through as extra.
    AbstractCover(
        id = id(item),
        title = title(item),
        author = authors(item),
        imageUrl = thumbUrl,
        extra = item,
    )
}
