/*
 * Draws a tappable 72dp card that links an article to its podcast, and a rounded shimmer box of
 * about the same size for the loading state. PodcastParent reads the cover image, podcast title
 * and podcast id from an ArticleDetail. It lays them out as the cover, a fixed label above the
 * title, and an arrow, and passes the podcast id to onClick on tap. PodcastParentLoading takes no
 * article data and only shows the placeholder. The previews render the card with mock data, once
 * with no theme and once each in the light and dark JalbeDexTheme.
 */
package it.jalbedex.app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.article.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.entity.articles.ArticleDetail

@Composable
fun PodcastParent(
    articleDetail: ArticleDetail,
    onClick: (podcastId: String) -> Unit,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // height(72.dp) comes before padding(values), so any outer padding shrinks the content rather
    // than growing the card. For example, 8dp of top and bottom padding leaves 56dp inside.
    BoxWithConstraints(
        modifier = Modifier
            .height(72.dp)
            .fillMaxWidth()
            .padding(values)
    ) {
        // maxHeight is read here, after the outer padding, so the cover's size follows whatever
        // padding the caller passes.
        val height = maxHeight
        // Background and border come before the inner padding, so they cover the whole card. In
        // light theme the 1dp border is transparent. In dark theme the width is 0.dp, which
        // Compose treats as a hairline, so a thin BlackDark88 outline shows.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colors.surfaceSelected,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    BorderStroke(
                        width = if (isLight()) 1.dp else 0.dp,
                        color = if (isLight()) Color.Transparent else BlackDark88
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .clickable(onClick = { onClick(articleDetail.podcastId) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cover is as tall as the box and slightly narrower than it is tall
            Image(
                painter = jalbeDexPainter(articleDetail.imagePodcast.orEmpty()),
                contentDescription = null,
                modifier = Modifier
                    .height(height)
                    .width(height - 16.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            // This spacer sets the fixed gap between the cover and the text column.
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column all the width left after the cover and spacer. A
            // long title then ellipsizes instead of pushing the card wider.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This is a fixed localized label, the same for every podcast. Only the title
                // below changes with the article.
                Text4Books(
                    text = stringResource(R.string.ARTICLE_podcast_episode_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // This sets the vertical gap between the label and the title row.
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null titlePodcast becomes an empty string, which leaves a blank line
                    // rather than failing. Its weight(1f) keeps the arrow at the right end
                    // whatever the title length.
                    Text4Books(
                        text = articleDetail.titlePodcast.orEmpty(),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // The arrow takes the same primaryVariant tint as the label above, so the two
                    // match in both themes.
                    Image(
                        painter = painterResource(R.drawable.arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                }
            }
        }
    }
}

/**
 * This placeholder is 70dp tall with 10dp corners. It takes the same optional outer padding as the
 * card, so a list can swap one for the other.
 */
@Composable
fun PodcastParentLoading(
    values: PaddingValues = PaddingValues(0.dp),
) {
    Box(
        modifier = with(PlaceHolder) {
            Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(values)
                .background(
                    color = if (isLight()) MaterialTheme.colors.surfaceSelected else BlackDark96,
                    shape = RoundedCornerShape(10.dp)
                )
                .placeholder(
                    visible = true,
                    highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                )
        }
    )
}

@Preview
@Composable
internal fun PodcastParentPreview() {
    // There is no theme wrapper here. The light and dark previews below reuse this body inside
    // JalbeDexTheme.
    PodcastParent(articleDetail = ArticleDetail.mock(), onClick = {})
}

@Preview
@Composable
private fun PodcastParentLightPreview() {
    // ArticleDetail.mock() supplies the data for both themed previews. The darkTheme flag is their
    // only difference.
    JalbeDexTheme(darkTheme = false) {
        PodcastParentPreview()
    }
}

@Preview
@Composable
private fun PodcastParentDarkPreview() {
    // This is the same body as the light preview, with darkTheme set to true.
    JalbeDexTheme(darkTheme = true) {
        PodcastParentPreview()
    }
}
