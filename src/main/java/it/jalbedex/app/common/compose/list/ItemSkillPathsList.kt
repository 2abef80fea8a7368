/*
 * Draws one list row for a generic item. The row has a cover on the left, a text column with a
 * label, the title and audio progress, and a trailing column with player controls, a completion
 * check and a menu icon. Every value is read from the item through helper functions that take
 * `item`, so the row never uses members of `T` directly. Player state is collected from the
 * provided controller, so the progress bar and player card recompose as playback changes. Row
 * clicks and player-card callbacks also report the module and book indices, but only when both are
 * given.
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
import it.jalbedex.app.common.theme.JalbeDexTheme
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
 * `coverWidth`, `coverHeight` and the four text sizes only affect the `Abstract`/`AbstractDetail`
 * cover. `textSize` and `smallTextSize` are the title and author font sizes, and `mediumTextSize`
 * and `largeTextSize` are reused as their line heights. `onDotsClicked` receives the item id and
 * its type.
 */
@Composable
fun <T> ItemSkillPathsList(
    item: T?,
    user: User?,
    onItemClicked: (T?) -> Unit,
    paddingValues: PaddingValues = PaddingValues(bottom = 24.dp),
    bookIndex: Int? = null,
    moduleIndex: Int? = null,
    onModuleBookClicked: (IndexModuleAndBook) -> Unit = {},
    onDotsClicked: (String, String) -> Unit,
    coverWidth: Dp = 72.dp,
    coverHeight: Dp = 103.dp,
    textSize: TextUnit = 8.sp,
    smallTextSize: TextUnit = 6.sp,
    mediumTextSize: TextUnit = 10.sp,
    largeTextSize: TextUnit = 10.sp
) {
    // The same controller is read here for state and later used to dispatch Play, Pause and
    // LoadMediaById from the player card callbacks.
    val player = PlayerControllerProvider.current
    // `state.value` is read by `Progress` and `CardPlayer`, so each emission of `stateFlow`
    // recomposes this row.
    val state = player.stateFlow.collectAsState()
    // This value can be null. In that case `onLoadMedia` dispatches nothing but still reports the
    // indices.
    val mediaId = mediaId(item)
    // This value decides two mutually exclusive pieces: the player card appears only when it is
    // non-null and not completed, and the check icon appears only when `completed` is true. A null
    // value shows neither.
    val currentProgress = currentProgress(item)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .clickable {
                // `onItemClicked` always runs, even for a null item.
                onItemClicked(item)
                // The index callback needs both indices. For example, `moduleIndex = 0` with
                // `bookIndex = null` reports nothing.
                if (moduleIndex != null && bookIndex != null) {
                    onModuleBookClicked(IndexModuleAndBook(moduleIndex, bookIndex))
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The branch is chosen by runtime type, so a null item falls through to the generic image
        // card.
        when (item) {
            is Abstract, is AbstractDetail -> {
                // The shadow modifier comes before `clip`, so the shadow is drawn outside the
                // clipped area. Only the end corners are rounded, and the border uses the same
                // shape so the outline follows the clip.
                Box(
                    modifier = Modifier
                        .size(coverWidth, coverHeight)
                        .coloredShadow(
                            primaryBlack,
                            0.04F,
                            offsetY = 4.dp
                        )
                        .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                        .border(
                            1.dp,
                            MaterialTheme.colors.onSecondary,
                            RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The whole item is passed as `extra` alongside the values already extracted
                    // from it.
                    AbstractCover(
                        id = id(item),
                        title = title(item),
                        author = authors(item),
                        imageUrl = image(item),
                        widthShadow = 3.9.dp,
                        paddingTitle = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
                        paddingAuthor = PaddingValues(horizontal = 8.dp),
                        fontSizeTitle = textSize,
                        fontSizeAuthor = smallTextSize,
                        lineHeightTitle = mediumTextSize,
                        lineHeightAuthor = largeTextSize,
                        extra = item,
                    )
                }
            }
            else -> {
                // This card always uses a fixed 64dp size and ignores `coverWidth` and
                // `coverHeight`.
                Card(
                    modifier = Modifier.size(64.dp),
                    shape = RoundedCornerShape(8.dp),
                    elevation = 5.dp
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = jalbeDexPainter(image(item)),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            contentScale = ContentScale.Crop
                        )
                        // The free banner can only appear when a user is present, and `showBanner`
                        // decides whether it is shown for this item and user.
                        user?.let { user ->
                            Box(
                                modifier = Modifier.padding(4.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                FreeBanner(showBanner(item, user), 10.sp, 20.dp, 6.dp)
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.width(16.dp))
        // `weight(1f)` gives this column all the width left after the cover, the spacer and the
        // trailing column, so long text shrinks this column instead of pushing the icons out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label is limited to one line and truncated with an ellipsis.
            Text4Books(
                text = firstTextInList(item),
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(2.dp))
            // The title has no `maxLines`, so it can wrap onto several lines.
            Text4Books(
                text = title(item),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The podcast icon and its spacer share this branch, so items that are not
                // articles get no leading gap before the progress text.
                if (item is Article) {
                    Image(
                        painterResource(R.drawable.podcast_logo),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }

                Text4Books(
                    text = audioProgress(item),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.width(8.dp))
                // `Progress` receives both the stored progress and whether this item is the
                // player's current media, letting it follow live playback for this item only.
                Progress(
                    currentProgress, isCurrentMedia(state.value, item),
                    state.value,
                    4.dp, 80.dp
                )
            }
        }
        // `SpaceBetween` places the player/check box at the top and the dots icon at the bottom of
        // this column.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.padding(bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Without a user, no player card is built and only the completion check can show
                // here.
                if (user != null) {
                    if (currentProgress != null && !currentProgress.completed) {
                        // An item is accessible for premium users, for freemium users, or when a
                        // banner is shown for it. Example: a user who is neither premium nor
                        // freemium, with `showBanner` false, gets a locked 24dp card instead of a
                        // 30dp one.
                        val isAccessible =
                            user.is4booksPremium || showBanner(
                                item,
                                user
                            ) || user.isFreemium
                        // `show` is false when the item's total audio progress is 0 or less.
                        CardPlayer(
                            item = item,
                            show = totalAudioProgress(item) > 0,
                            playerState = state.value,
                            playable = isCurrentMedia(state.value, item),
                            size = if (isAccessible) 30.dp else 24.dp,
                            onPause = {
                                player.dispatch(PlayerAction.Pause)
                                if (moduleIndex != null && bookIndex != null) {
                                    // After dispatching Pause, the callback reports the same index
                                    // pair as a row click, when both indices are present.
                                    onModuleBookClicked(
                                        IndexModuleAndBook(
                                            moduleIndex,
                                            bookIndex
                                        )
                                    )
                                }
                            },
                            onPlay = {
                                player.dispatch(PlayerAction.Play)
                                if (moduleIndex != null && bookIndex != null) {
                                    // After dispatching Play, the callback reports the same index
                                    // pair, when both indices are present.
                                    onModuleBookClicked(
                                        IndexModuleAndBook(
                                            moduleIndex,
                                            bookIndex
                                        )
                                    )
                                }
                            },
                            onLoadMedia = {
                                mediaId?.let { player.dispatch(PlayerAction.LoadMediaById(it)) }
                                if (moduleIndex != null && bookIndex != null) {
                                    // The indices are reported even when `mediaId` is null and no
                                    // load action was dispatched.
                                    onModuleBookClicked(
                                        IndexModuleAndBook(
                                            moduleIndex,
                                            bookIndex
                                        )
                                    )
                                }
                            },
                            showControls = true,
                            isLocked = !isAccessible
                        )
                    }
                }

                // The package-qualified call selects the scope-free `AnimatedVisibility`, not the
                // `ColumnScope` extension that the enclosing `Column` would otherwise supply as an
                // implicit receiver. The icon expands from and shrinks toward the center over 500
                // ms, and it is hidden whenever progress is null.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    visible = currentProgress?.completed == true,
                    enter = expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
                    exit = shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center),
                ) {
                    // The check icon variant follows the current theme's lightness.
                    Image(
                        painter = painterResource(if (isLight()) R.drawable.done_icon_black else R.drawable.done_icon_white),
                        contentDescription = null,
                        modifier = Modifier.padding(4.dp),
                        contentScale = ContentScale.None
                    )
                }
            }

            // The menu icon also switches variant with the theme.
            Image(
                painter = painterResource(
                    if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // When `itemId` returns null, the click does nothing. A null type is
                        // passed as an empty string so that `onDotsClicked` always gets non-null
                        // arguments.
                        itemId(item)?.let { (itemId, itemType) ->
                            onDotsClicked(itemId, itemType.orEmpty())
                        }
                    }
                    .padding(4.dp),
                contentScale = ContentScale.None
            )
        }
    }
}

/**
 * This shared preview body uses mock data and indices 0, so the index callback path is active in
 * previews.
 */
@Composable
private fun ItemListPreview() {
    ItemSkillPathsList(
        item = Abstract.mock(),
        user = User.mock(),
        onItemClicked = {},
        bookIndex = 0,
        moduleIndex = 0,
        onModuleBookClicked = {},
        onDotsClicked = { _, _ -> }
    )
}

/**
 * Light variant. It differs from the dark preview only in the boolean passed to `JalbeDexTheme`.
 */
@Preview
@Composable
private fun ItemListPreviewLightPreview() {
    JalbeDexTheme(false) {
        ItemListPreview()
    }
}

/**
 * Dark variant, which renders the same mock row with `true` passed to `JalbeDexTheme`.
 */
@Preview
@Composable
private fun ItemListPreviewDarkPreview() {
    JalbeDexTheme(true) {
        ItemListPreview()
    }
}
