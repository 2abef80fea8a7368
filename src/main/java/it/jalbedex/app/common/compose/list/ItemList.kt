/*
 * Draws one list row for an item of any type: a cover on the left, a text block in the middle and
 * a player control plus overflow icon on the right. Item fields are read through generic helpers
 * such as title, image and catchLine, so the same composable serves abstracts, articles and other
 * entities. Player state is collected from the controller read from
 * PlayerControllerProvider.current, so the row recomposes on every playback change. Row taps,
 * player taps and overflow taps go to caller callbacks. Row and player taps also report the
 * module/resource pair when both ids are given.
 */
package it.jalbedex.app.common.compose.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.compose.card.FreeBanner
import it.jalbedex.app.common.compose.progress.Progress
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.common.list.audioProgress
import it.jalbedex.app.common.list.authors
import it.jalbedex.app.common.list.catchLine
import it.jalbedex.app.common.list.currentProgress
import it.jalbedex.app.common.list.firstTextInList
import it.jalbedex.app.common.list.id
import it.jalbedex.app.common.list.image
import it.jalbedex.app.common.list.isCurrentMedia
import it.jalbedex.app.common.list.itemId
import it.jalbedex.app.common.list.mediaId
import it.jalbedex.app.common.list.showBanner
import it.jalbedex.app.common.list.title
import it.jalbedex.app.common.list.totalAudioProgress
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider

/**
 * Generic row composable whose cover and text-size parameters only affect the
 * Abstract/AbstractDetail cover branch; other item types always get a fixed 64dp card. The caller
 * must supply onItemClicked and onDotsClicked. onIndexClicked defaults to a no-op, so index
 * reporting is silently skipped unless provided.
 */
@Composable
fun <T> ItemList(
    item: T,
    user: User?,
    onItemClicked: (T) -> Unit,
    values: PaddingValues = PaddingValues(bottom = 24.dp),
    resourceId: Int? = null,
    moduleId: Int? = null,
    onIndexClicked: (IndexModuleAndBook) -> Unit = {},
    onDotsClicked: (itemId: String, itemType: String?) -> Unit,
    coverWidth: Dp = 72.dp,
    coverHeight: Dp = 103.dp,
    firstTextSize: TextUnit = 8.sp,
    coverTextSize: TextUnit = 6.sp,
    titleTextSize: TextUnit = 10.sp,
    catchLineTextSize: TextUnit = 10.sp,
) {
    val controller = PlayerControllerProvider.current
    // collectAsState subscribes to the controller's state flow for as long as the row is composed.
    // The same snapshot feeds isCurrentMedia, Progress and CardPlayer, so all three agree on which
    // media is playing.
    val playerState by controller.stateFlow.collectAsState()

    // Captured once per composition for the load callback below; when it is null, tapping load
    // dispatches nothing but still reports the index.
    val itemMediaId = mediaId(item)
    val progress = currentProgress(item)
    val isCurrentMedia = isCurrentMedia(playerState, item)
    // Switches three layout details: title gets up to 2 lines, the catch line is dropped, and a
    // podcast icon with audio progress text appears before the progress bar.
    val itemIsArticle = item is Article

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
            .clickable {
                // The item callback always fires first. The index callback needs both ids
                // non-null, e.g. moduleId = 3 with resourceId = null reports only the item.
                onItemClicked(item)
                if (resourceId != null && moduleId != null) {
                    onIndexClicked(IndexModuleAndBook(moduleId, resourceId))
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Abstracts get a book-like cover of coverWidth by coverHeight (72 by 103 dp by default)
        // with only the right-hand corners rounded. Everything else falls to the square card
        // branch.
        if (item is Abstract || item is AbstractDetail) {
            // Clip and border use the same shape (topStart 0, topEnd 4, bottomEnd 4, bottomStart
            // 0), so the outline follows the rounded right edge exactly.
            Box(
                modifier = Modifier
                    .size(width = coverWidth, height = coverHeight)
                    .coloredShadow(
                        primaryBlack,
                        alpha = 0.04f,
                        shadowRadius = 8.dp
                    )
                    .clip(RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp))
                    .border(
                        1.dp,
                        MaterialTheme.colors.onSecondary,
                        shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Sizes map crosswise: firstTextSize and coverTextSize set the cover's title and
                // author font sizes, while titleTextSize and catchLineTextSize become their line
                // heights. The item itself is passed as extra.
                AbstractCover(
                    id = id(item),
                    title = title(item),
                    author = authors(item),
                    imageUrl = image(item),
                    widthShadow = 3.9.dp,
                    paddingTitle = PaddingValues(
                        start = 8.dp,
                        top = 6.dp,
                        end = 6.dp,
                        bottom = 6.dp
                    ),
                    paddingAuthor = PaddingValues(horizontal = 8.dp),
                    fontSizeTitle = firstTextSize,
                    fontSizeAuthor = coverTextSize,
                    lineHeightTitle = titleTextSize,
                    lineHeightAuthor = catchLineTextSize,
                    extra = item
                )
            }
        } else {
            // Non-abstract items show their image cropped to fill a 64dp rounded card, ignoring
            // coverWidth and coverHeight.
            Card(
                modifier = Modifier.size(64.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 5.dp,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = jalbeDexPainter(url = image(item)),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        contentScale = ContentScale.Crop
                    )
                    // The free banner is only considered with a known user; showBanner(item, user)
                    // decides whether it actually shows.
                    if (user != null) {
                        Box(
                            modifier = Modifier
                                .padding(4.dp),
                        ) {
                            FreeBanner(
                                showBanner(item, user),
                                10.sp,
                                20.dp,
                                6.dp
                            )
                        }
                    }
                }
            }
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column whatever width remains after the cover, spacer and right
        // column. Long texts then ellipsize instead of pushing the overflow icon out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First line of text from firstTextInList, kept to a single ellipsized line.
            Text4Books(
                text = firstTextInList(item),
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(2.dp))
            // Title is bold and larger. Articles allow two lines because they have no catch line
            // under them.
            Text4Books(
                text = title(item),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (itemIsArticle) 2 else 1
            )
            Spacer(Modifier.height(4.dp))
            // Only non-articles show the catch line (up to 2 lines) and the extra 8dp gap before
            // the progress row.
            if (!itemIsArticle) {
                Text4Books(
                    text = catchLine(item),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(Modifier.height(8.dp))
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //ONLY FOR ARTICLES
                if (itemIsArticle) {
                    // Article-only audio indicator: a tinted podcast icon followed by the text
                    // returned by audioProgress.
                    Image(
                        painter = painterResource(R.drawable.podcast_logo),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                    Spacer(Modifier.width(5.dp))
                    Text4Books(
                        text = audioProgress(item),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.width(8.dp))
                }

                // The 80 by 4 dp bar is drawn for every item type. It receives the possibly null
                // progress together with the current player state.
                Progress(
                    progress,
                    isCurrentMedia,
                    playerState,
                    height = 4.dp,
                    width = 80.dp
                )
            }
        }

        //Second Column
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top slot of the right column. SpaceBetween keeps this slot at the top and the
            // overflow icon at the bottom of the row height.
            Box(
                modifier = Modifier.padding(bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if (user != null) {
                    // Is true only when progress exists and is not completed. With progress null
                    // or completed true, no player control is drawn.
                    val isNotComplete = progress?.completed == false
                    if (isNotComplete) {
                        // Any one of premium, banner or freemium grants full access. The same flag
                        // also picks the control size, 30dp versus 24dp, and is passed as the last
                        // argument.
                        val hasFullAccess =
                            user.is4booksPremium || showBanner(item, user) || user.isFreemium

                        // The player is marked visible only when the item has some total audio,
                        // e.g. 0 gives false.
                        val isPlayerVisible = totalAudioProgress(item) > 0

                        CardPlayer(
                            item,
                            isPlayerVisible,
                            playerState,
                            isCurrentMedia,
                            if (hasFullAccess) 30.dp else 24.dp,
                            {
                                // Pause callback: stops playback through the controller, then
                                // reports the index if both ids are set.
                                controller.dispatch(PlayerAction.Pause)
                                if (moduleId != null && resourceId != null) {
                                    onIndexClicked(IndexModuleAndBook(moduleId, resourceId))
                                }
                            },
                            {
                                // Play callback: resumes through the controller with the same
                                // index reporting.
                                controller.dispatch(PlayerAction.Play)
                                if (moduleId != null && resourceId != null) {
                                    onIndexClicked(IndexModuleAndBook(moduleId, resourceId))
                                }
                            },
                            { _ ->
                                itemMediaId?.let {
                                    // Load callback: asks the controller to load this item's media
                                    // by id. Its argument is ignored.
                                    controller.dispatch(PlayerAction.LoadMediaById(it))
                                }
                                if (moduleId != null && resourceId != null) {
                                    onIndexClicked(IndexModuleAndBook(moduleId, resourceId))
                                }
                            },
                            true,
                            hasFullAccess
                        )
                    }
                }
                // Fully qualified call to AnimatedVisibility. It is visible only when progress is
                // completed, expanding and shrinking from the centre over 500 ms; null progress
                // counts as not completed.
                androidx.compose.animation.AnimatedVisibility(
                    visible = progress?.completed ?: false,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    enter = expandIn(tween(500), Alignment.Center),
                    exit = shrinkOut(tween(500), Alignment.Center)
                ) {
                }
            }
            // The overflow icon drawable follows isLight() so it contrasts with the current theme.
            Image(
                painter = painterResource(
                    id = if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal,
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // itemId yields an id/type pair or null. Null means the tap does nothing;
                        // otherwise the first value is the id and the second the possibly null
                        // type. Because clickable comes before padding, the 4dp padding is part of
                        // the touch area.
                        itemId(item)?.let { onDotsClicked(it.first, it.second) }
                    }
                    .padding(4.dp),
                contentScale = ContentScale.None
            )
        }
    }

}

@Preview
@Composable
private fun ItemListPreview() {
    // The preview uses an Abstract mock, so it renders the book-cover branch. Both ids are 0,
    // which is non-null, so the index-reporting paths are active.
    val mockItem = Abstract.mock()
    val mockUser = User.mock()
    ItemList(
        mockItem, mockUser, {},
        resourceId = 0,
        moduleId = 0,
        onIndexClicked = { },
        onDotsClicked = { _, _ ->

        }
    )
}
