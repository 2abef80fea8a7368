/*
 * Draws a 48dp resume bar for one media item: a rounded card whose background fills from left to
 * right with progress, a thumbnail or generated cover, a title and subtitle that scroll sideways
 * on their own, and a trailing control. While the player is playing, progress comes from the
 * player state; otherwise it mostly comes from the media's stored progress. The trailing slot
 * shows player controls when this media is playing or its progress source is audio, and a read
 * icon when the source is reading. One ScrollState is shared by the marquee effect and the text
 * column, and the effect is relaunched whenever the scroll-in-progress flag or the scrollable
 * width changes.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.currentProgress
import it.jalbedex.app.entity.media.imageUrlSmall
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.main.R
import it.jalbedex.app.player.controller.PlayerState

import kotlinx.coroutines.delay

import org.threeten.bp.format.DateTimeFormatter

/**
 * Stateless apart from the remembered scroll state; all playback actions are passed down to
 * ResumePlayerController, and a tap anywhere on the bar calls onClick.
 */
@Composable
internal fun ResumeBar(
    media: Media?,
    playerState: PlayerState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media) -> Unit,
    carIsConnected: Boolean,
    fullWidth: Boolean,
) {
    val scrollState = rememberScrollState()
    // Read here, outside the effect, so that they can act as keys that restart the marquee loop
    // when they change.
    val isScrolling = scrollState.isScrollInProgress
    val maxScroll = scrollState.maxValue
    // Scrolls the title back and forth until the user scrolls manually.
    LaunchedEffect(isScrolling, maxScroll) {
        // A full sweep from start to end takes this many milliseconds, and a partial sweep is
        // scaled to the distance left.
        val duration = 15000
        while (true) {
            // Ends the loop, not just this step, while any scroll is running; the keys above are
            // what start it again.
            if (scrollState.isScrollInProgress) return@LaunchedEffect
            // At the end the text jumps back to the start; from any other position it heads for
            // the end.
            val target = if (scrollState.value == scrollState.maxValue) 0 else scrollState.maxValue
            // Example: maxValue 300 and value 100 give 15000 - 100*15000/300 = 10000 ms for the
            // remaining two thirds. Going back to 0 always takes 500 ms. If the text fits and
            // maxValue is 0, value equals maxValue, so each turn animates to 0 in 500 ms.
            val newDuration = if (target == 0) 500 else duration - scrollState.value * duration / target
            scrollState.animateScrollTo(
                target,
                tween(newDuration)
            )
            // animateScrollTo suspends until the animation ends, so this adds a pause of the same
            // length before the direction flips.
            delay(newDuration.toLong())
        }
    }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Without fullWidth the bar takes 62% of the screen, e.g. 400dp gives 248dp, which leaves room
    // beside it.
    val width = if (!fullWidth) screenWidth * 0.62f else screenWidth
    // Fraction from 0 to 1 that sets how much of the card is filled. Null media gives 0 and a
    // completed item gives 1. An update item uses the player progress even when paused. Any other
    // paused item uses its stored value.
    val progress = if(media == null) 0f
    else if (playerState.isPlaying) {
        playerState.progress
    } else {
        if (media.currentProgress.completed) 1f
        else if(media is Media.TheUpdateMedia) playerState.progress
        else media.currentProgress.value
    }
    Box(
        modifier = modifier
            .padding(start = 16.dp,end = if(fullWidth) 16.dp else 0.dp, bottom = 16.dp)
            .width(width)
            .height(48.dp)
            .clickable {
                onClick()
            },
            contentAlignment = Alignment.TopStart
        ) {
            AnimatedVisibility(
                visible = true,
                enter = slideInVertically(
                    animationSpec = tween(500)
                ) { it },
                exit = slideOutVertically(
                    animationSpec = tween(500)
                ) { it },
            ) {
            val currentMedia = playerState.media.currentOrPrevious()
            // True only when the ids match and the player is playing. If media is null and the
            // player has no current or previous media, both ids are null and still compare equal.
            val isCurrent =
                media?.mediaId == currentMedia?.mediaId && playerState.isPlaying
            // Fill colour for the progress part, chosen by the light or dark theme.
            val color = if(isLight()) secondaryVioletLight else blackDark88
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        1.dp,
                        MaterialTheme.colors.onSecondary,
                        RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.surface)
                    .drawBehind {
                        // Drawn after the clip, so the fill keeps to the rounded corners. Example:
                        // progress 0.25 on a 248dp card fills 62dp on the left.
                        drawRect(
                            color,
                            Offset.Zero,
                            Size(size.width * progress, size.height)
                        )
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Articles and updates get a square 32dp picture. Other non-null media get a
                    // 23x32 book cover, and null media get no thumbnail.
                    if (media is Media.ArticleMedia || media is Media.TheUpdateMedia) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(4.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = jalbeDexPainter(media?.imageUrlSmall),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                contentScale = ContentScale.Crop
                            )
                            // Darkens the picture with a 16% overlay.
                            Box(
                                modifier = Modifier.fillMaxSize().background(blackDark96.copy(0.16f)),
                            )
                        }
                    } else if (media != null) {
                        Box(
                            modifier = Modifier
                                .size(23.dp, 32.dp)
                                .coloredShadow(
                                    primaryBlack,
                                    alpha = 0.04f,
                                    borderRadius = 8.dp,
                                    offsetY = 4.dp,
                                )
                                .clip(RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp))
                                .border(
                                    width = 1.dp,
                                    color = MaterialTheme.colors.onSecondary,
                                    shape = RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp),
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Generated cover with tiny fonts to fit the 23dp width; it gets the
                            // id, title, formatted authors and small image URL.
                            AbstractCover(
                                media.id,
                                media.title,
                                media.authors.getAuthorsFormattedString(),
                                media.imageUrlSmall,
                                widthShadow = 1.dp,
                                paddingTitle = PaddingValues(2.dp),
                                paddingAuthor = PaddingValues(horizontal = 2.dp),
                                fontSizeTitle = 3.sp,
                                lineHeightTitle = 2.sp,
                                fontSizeAuthor = 5.sp,
                                lineHeightAuthor = 5.sp,
                                extra = media,
                            )
                        }
                    }
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) gives the text all the width left between the thumbnail and the
                    // trailing control. User scroll gestures are disabled, so only the marquee
                    // effect moves this column.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .horizontalScroll(scrollState, enabled = false),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text4Books(
                            text = media?.title ?: "",
                            modifier = Modifier.wrapContentSize(),
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 12.sp,
                            fontFamily = archivio,
                            fontWeight = FontWeight.Medium,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                        Spacer(Modifier.height(4.dp))
                        // For updates the subtitle is a bullet and then the publish date as
                        // day/month/year. For others it is the formatted authors, and for null
                        // media only the bullet.
                        Text4Books(
                            text = "\u2022 ${
                                if(media is Media.TheUpdateMedia) {
                                    media.update.publishDate.format(
                                        DateTimeFormatter.ofPattern("dd/MM/yyyy")
                                    )
                                } else media?.authors?.getAuthorsFormattedString() ?: ""
                            }",
                            modifier = Modifier.wrapContentSize(),
                            color = MaterialTheme.colors.secondary,
                            fontSize = 10.sp,
                            fontFamily = archivio,
                            fontWeight = FontWeight.Medium,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // The media playing right now always gets the playback controls, whatever its
                    // progress source.
                    if (isCurrent && media != null) {
                        ResumePlayerController(media, playerState, play, pause, loadMedia, carIsConnected)
                    } else when (media?.currentProgress?.source) {
                        EProgressSource.READ -> {
                            // Static read icon with no click handler, padded so it fills the 48dp
                            // height like the controller.
                            Image(
                                painter = painterResource(R.drawable.read),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 14.dp)
                                    .padding(vertical = 12.dp)
                                    .size(24.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
                            )
                        }
                        // Audio items keep their controls even when the player is paused or on
                        // another item, so playback can be resumed from here.
                        EProgressSource.AUDIO -> ResumePlayerController(media, playerState, play, pause, loadMedia, carIsConnected)
                        else -> { }
                    }
                }
            }
        }
    }
}

/**
 * Only wraps an empty body in the theme, so the preview draws no bar.
 */
@Composable
@Preview
private fun ResumeBarPreview() {
    JalbeDexTheme(false) {
    }
}
