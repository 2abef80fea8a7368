/*
 * Draws a podcast card in Jetpack Compose: a clickable, bordered box about 1.34 times as tall as
 * it is wide, holding a square cover image, a one-line title and a row with the author's round
 * picture and formatted author names. The cover is stacked over a theme-dependent loader drawable,
 * which shows wherever the cover painter draws nothing. A separate composable draws a shimmering
 * empty card of fixed proportions for the loading state. A private helper builds an episode count
 * label from string resources.
 */
package it.jalbedex.app.common.compose.podcast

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.placeholder.PlaceHolder.PlaceholderHighlight
import it.jalbedex.app.common.placeholder.PlaceHolder.placeholder
import it.jalbedex.app.common.placeholder.PlaceHolder.shimmer
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.podcast.Podcast

@Composable
fun PodcastItem(
    podcast: Podcast,
    size: Dp,
    onItemClicked: (podcast: Podcast) -> Unit
) {

    // Height is derived from width, e.g. size 150.dp gives 150 × 1.34 = 201.dp. Modifiers apply in
    // order: shadow first, then the rounded surface background, then the click area, then the
    // border drawn on top. A click anywhere in the box passes this same podcast to onItemClicked.
    Box(
        modifier = Modifier
        .size(size, (size.value * 1.34f).dp)
        .coloredShadow(
            primaryBlack,
            shadowRadius = 8.dp,
            alpha = 0.04f,
        )
        .background(
            MaterialTheme.colors.surface,
            RoundedCornerShape(8.dp)
        )
        .clickable(
            onClick = {
                onItemClicked(podcast)
            }
        )
        .border(
            1.dp, MaterialTheme.colors.onSecondary,
            RoundedCornerShape(8.dp)
        ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box is size by size, but the padding shrinks the image area: 16.dp on each side
            // leaves size − 32.dp of width. The bottom gap comes from the theme dimens. The clip
            // comes after the padding, so the 4.dp corners round the inner image area rather than
            // the outer box.
            Box(
                modifier = Modifier
                    .width(size)
                    .height(size)
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 16.dp,
                        bottom = MaterialTheme.dimens.podcast.paddingBottomImage
                    )
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so it sits underneath the cover. isLight() chooses between the light
                // and dark loader drawables.
                Image(
                    painter = painterResource(
                        if (isLight())
                            R.drawable.background_loader
                        else
                            R.drawable.background_loader_dark
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Painted over the loader and cropped to fill the padded area, so covers of any
                // aspect ratio fill it without letterboxing.
                Image(
                    painter = jalbeDexPainter(
                        podcast.image
                    ),
                    contentDescription = null,

                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Kept to a single line, with an ellipsis, so the card height stays fixed whatever the
            // title length.
            Text4Books(
                text = podcast.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = MaterialTheme.dimens.podcast.title,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = MaterialTheme.dimens.podcast.lineHeightTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coil loads the author picture asynchronously. size() uses the circleRadius
                // dimension as both width and height, so that value is the circle's diameter.
                Image(
                    painter = rememberAsyncImagePainter(podcast.authorImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(MaterialTheme.dimens.podcast.circleRadius)
                        .clip(CircleShape),
                    )
                Spacer(Modifier.width(8.dp))

                // fillMaxWidth takes only the row width left after the picture and the 8.dp
                // spacer. Long author lists wrap to at most two lines and then end in an ellipsis.
                Text4Books(
                    text = podcast.authors.getAuthorsFormattedString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
fun PodcastItemLoading(size: Dp) {
    val newCornerRadius = 10.dp
    val cardShape = RoundedCornerShape(newCornerRadius)

    // Height is size / 0.88, e.g. 150.dp gives about 170.5.dp, against 201.dp for the real item at
    // the same width. The placeholder is always visible and the card has no content, so only the
    // shimmer shows.
    Card(
        modifier = Modifier
            .width(size)
            .height(size / 0.88f)
            .placeholder(
                visible = true,
                highlight = PlaceholderHighlight.shimmer()
            ),
        shape = cardShape,
    ) { }
}

@Composable
private fun getEpisodeText(episodes: Int): String =
    if (episodes == 1)
        episodes.toString() + " " + stringResource(R.string.COMMON_episode)
    else
        episodes.toString() + " " + stringResource(R.string.COMMON_episodes)
