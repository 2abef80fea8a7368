/*
 * Draws a 72dp-high article row for lists, a static loading placeholder of the same shape, and two
 * previews. NewArticleItem emits two cards of equal size. The first shows the thumbnail, the
 * podcast title, the episode title, the catchline and a progress bar driven by the player's state
 * flow. The second has a transparent background, paints a gradient that turns opaque at its right
 * end, and holds the three-dots button. The two cards overlap only if the caller stacks its
 * children, as a Box does. Both cards pass the article to onClick, and only the dots image calls
 * onDotsClicked.
 */
package it.jalbedex.app.common.compose.article

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.progress.Progress
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.blackLoading
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerControllerProvider

@Composable
fun NewArticleItem(article: Article, width: Dp, podcastTab: Boolean = false,
                   onClick: (Article) -> Unit = { },
                   onDotsClicked: (String, String) -> Unit) {
    val listThumb = article.thumbs.listThumb ?: article.coverUrl
    // Collecting the flow as state makes this row recompose on every player emission, so the
    // progress bar tracks playback.
    val playerState by PlayerControllerProvider.current.stateFlow.collectAsState()
    // The end padding sits inside the fixed width, so the visible card is 16dp narrower than the
    // width passed in. For example, a width of 200dp leaves 184dp of card.
    Card(
        onClick = { onClick(article) },
        modifier = Modifier
            .width(width)
            .height(72.dp)
            .padding(end = 16.dp),
        elevation = 0.dp,
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(if (podcastTab) if (isLight()) secondaryVioletLight else blackDark96 else MaterialTheme.colors.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The shadow and the border come before clip in the chain, so only the images inside
            // are cut to the rounded corners.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .coloredShadow(
                        primaryBlack,
                        alpha = 0.04f,
                        borderRadius = 8.dp,
                        shadowRadius = 4.dp
                    )
                    .border(BorderStroke(1.dp, MaterialTheme.colors.onSecondary), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The loader drawable is drawn first and stays visible behind the thumbnail.
                // ContentScale.Inside never enlarges a small image, so the loader can show around
                // it.
                Image(
                    painter = painterResource(
                        if (isLight())
                            R.drawable.background_loader else R.drawable.background_loader_dark
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                )
                Image(
                    painter = jalbeDexPainter(listThumb ?: ""),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Inside,
                )
            }
            // After the 72dp thumbnail and this 8dp gap, the 184dp card from the example leaves
            // 104dp for the text column.
            Spacer(Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The podcast title is limited to 90% of the row's width and is ellipsized. The
                // weighted spacer and the empty 24dp box follow it.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text4Books(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .padding(top = 4.dp),
                        text = article.titlePodcast ?: "",
                        color = MaterialTheme.colors.primaryVariant,
                        fontSize = 10.sp,
                        fontFamily = archivio,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 10.sp,
                        textAlign = TextAlign.Start,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.weight(1f))
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                    }
                }
                // The episode title keeps to one line with softWrap off and overflow Visible, so
                // long titles run past the column instead of being ellipsized. The gradient in the
                // second card then fades their right end.
                Text4Books(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    text = article.titleEpisode,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    maxLines = 1,
                    overflow = TextOverflow.Visible,
                    softWrap = false
                )
                // The catchline takes weight(1f), so it gets whatever height is left above the
                // progress bar.
                Text4Books(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F),
                    text = article.catchline ?: "",
                    color = if (isLight()) black60 else Color.White,
                    fontSize = 12.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    maxLines = 1,
                    overflow = TextOverflow.Visible,
                    softWrap = false
                )
                // The bar gets the stored progress and whether the player's current media is this
                // article's mediaId. It also gets the collected state and the two sizes.
                Progress(article.currentProgress, playerState.isCurrentMedia(article.mediaId),
                    playerState, 4.dp, 80.dp)
            }
        }
    }

    // Transparent overlay card that fades the content to the background and hosts the menu button
    Card(
        onClick = { onClick(article) },
        modifier = Modifier
            .width(width)
            .height(72.dp)
            .padding(end = 16.dp),
        elevation = 0.dp,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.Transparent
    ) {
        // Five evenly spaced stops put colours at 0, 25, 50, 75 and 100 percent of the width. The
        // first four are fully transparent, so the colour only ramps to opaque over the last
        // quarter. On a 184dp card that is the last 46dp.
        val gradientColors = if (podcastTab) {
            if (isLight()) {
                listOf(
                    secondaryVioletLight.copy(alpha = 0f),
                    secondaryVioletLight.copy(alpha = 0f),
                    secondaryVioletLight.copy(alpha = 0f),
                    secondaryVioletLight.copy(alpha = 0f),
                    secondaryVioletLight.copy(alpha = 1f)
                )
            } else {
                listOf(
                    blackDark96.copy(alpha = 0f),
                    blackDark96.copy(alpha = 0f),
                    blackDark96.copy(alpha = 0f),
                    blackDark96.copy(alpha = 0f),
                    blackDark96.copy(alpha = 1f)
                )
            }
        } else {
            listOf(
                MaterialTheme.colors.background.copy(alpha = 0f),
                MaterialTheme.colors.background.copy(alpha = 0f),
                MaterialTheme.colors.background.copy(alpha = 0f),
                MaterialTheme.colors.background.copy(alpha = 0f),
                MaterialTheme.colors.background.copy(alpha = 1f)
            )
        }

        // The gradient box fills the whole overlay card, so the fade covers the text column from
        // the first card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = gradientColors
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because the row has a weighted child, it takes the full width, and the spacer
                // pushes the dots image to the right edge.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(
                            if (isLight())
                                R.drawable.dots_light_more_horizontal
                            else
                                R.drawable.dots_dark_more_horizontal
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // The image's own clickable handles taps on the dots, so these
                                // taps report the article id and podcast id here instead of
                                // reaching the card's onClick.
                                onDotsClicked(article.id, article.podcastId)
                            },
                        contentScale = ContentScale.None
                    )
                }

            }

        }
    }


}


/**
 * The placeholder has no animation in this code: a fixed 500dp by 72dp row of empty cards. The
 * header square is followed by an 8dp bar and a 16dp bar, with a 16dp gap between them. Together
 * the bars take 40dp, centred vertically in the 72dp height.
 */
@Composable
fun NewArticleItemShimmer() {
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .width(500.dp)
                .height(72.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ArticleHeaderShimmer()
            Spacer(Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The card's content lambda is empty; the card is drawn only for its shape and
                // surface colour.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp),
                    shape = RoundedCornerShape(4.dp)
                )
                {

                }
                Spacer(Modifier.height(16.dp))
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp),
                    shape = RoundedCornerShape(4.dp)
                )
                {

                }
            }
        }
    }
}

/**
 * Draws a plain 72dp rounded card, the same size as the thumbnail box in NewArticleItem. It uses
 * secondaryVioletLight at 40% alpha in light mode and blackLoading in dark mode.
 */
@Composable
fun ArticleHeaderShimmer() {
    val shape = RoundedCornerShape(8.dp)
    val color = if (isLight()) secondaryVioletLight.copy(alpha = 0.4f) else blackLoading
    Card(
        modifier = Modifier.size(72.dp),
        shape = shape,
        backgroundColor = color
    ) {

    }
}

/**
 * Previews the item in the light theme with a mock article at 200dp width and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun ArticleItemPreview() {
    JalbeDexTheme(false) {
        NewArticleItem(article = Article.mock(), width = 200.dp, podcastTab = false, onClick = { }) { _, _ -> }
    }
}

/**
 * Shows the same preview with the dark theme flag set, to check the dark drawables and colours.
 */
@Preview(showBackground = true)
@Composable
private fun ArticleItemDarkPreview() {
    JalbeDexTheme(true) {
        NewArticleItem(article = Article.mock(), width = 200.dp, podcastTab = false, onClick = { }) { _, _ -> }

    }
}
