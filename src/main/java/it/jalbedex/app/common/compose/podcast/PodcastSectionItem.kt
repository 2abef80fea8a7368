/*
 * Draws one podcast card for a section list. The card is a Box whose height is its width times
 * 1.43. Inside, a Column stacks a square cover, a one-line authors label, a one-line title and a
 * bottom row. The bottom row holds a folder icon, the episode count and a dots button. A tap on
 * the card passes the whole Podcast to onItemClicked, while the dots button passes only podcast.id
 * to onDotsPodcastClicked. getEpisodeText builds the count label, and the preview renders the card
 * with fixed sample data.
 */
package it.jalbedex.app.common.compose.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.content.EPublishState

/**
 * The caller sets the width, and every size inside the card follows from it. The cover takes a
 * width-by-width square, and the text and bottom row share whatever height is left below it.
 */
@Composable
fun PodcastSectionItem(
    podcast: Podcast,
    width: Dp,
    onItemClicked: (Podcast) -> Unit,
    onDotsPodcastClicked: (bookId: String) -> Unit
) {
    // Height-to-width ratio of the card. For example, a width of 150.dp gives a height of
    // 214.5.dp, leaving 64.5.dp below the 150.dp cover for both spacers, the two text lines and
    // the bottom row.
    val scale = 1.43f
    Box(
        modifier = Modifier
            .width(width)
            .height(width * scale)
            .clickable {
                // The card's handler receives the full Podcast object, unlike the dots button,
                // which receives only the id.
                onItemClicked(podcast)
            }
            .clip(RoundedCornerShape(topEnd = 8.dp, topStart = 8.dp))
    ) {
        Column(Modifier.fillMaxSize()) {
            // The cover is sized to exactly the card width and cropped to fill that square,
            // whatever the source image's proportions.
            val painter = jalbeDexPainter(podcast.image)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(width)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // All authors are joined into a single string, and the Text shows one line of it with
            // an ellipsis when it is too long.
            val authorsFormattedString = podcast.authors.getAuthorsFormattedString()
            Text(
                text = authorsFormattedString,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = podcast.title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // This weighted spacer takes all the height left in the Column, so the bottom row
            // stays pinned to the card's bottom edge however short the text above it is.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(R.drawable.folder),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    colorFilter =
                    ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                )
                Spacer(modifier = Modifier.height(10.dp))
                val text = getEpisodeText(podcast.totEpisodes)
                // Weight 1f lets the count text fill the space between the folder icon and the
                // dots box, which keeps the dots box against the right edge.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = if (isLight()) black60 else blackDark32,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    maxLines = 1
                )
                // Fixed 24.dp tap area for the dots icon, with its own clickable. It sends
                // podcast.id to a parameter named bookId.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onDotsPodcastClicked(podcast.id) },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.dots_light_more_horizontal), "",
                        tint = if (isLight()) black20 else blackDark48
                    )
                }
            }
        }

    }
}

/**
 * Chooses the singular string only when the count is exactly 1. For example, 3 gives "3 " plus
 * COMMON_episodes, and 0 also takes the plural form. The function reads string resources, so it
 * must be called from a composable.
 */
@Composable
private fun getEpisodeText(totEpisodes: Int): String {
    return if (totEpisodes == 1) {
        "$totEpisodes ${stringResource(R.string.COMMON_episode)}"
    } else {
        "$totEpisodes ${stringResource(R.string.COMMON_episodes)}"
    }
}

@Composable
@Preview()
fun PodcastSectionItemLoading() {
    BoxWithConstraints {
        // The preview renders the card at 150.dp with a single mock author and no-op lambdas for
        // both click handlers.
        PodcastSectionItem(Podcast("1", "Podcast", "", "", "podcast", listOf(Author.mock()), 3, false, EPublishState.PUBLISHED), 150.dp, {}) {

        }
    }
}
