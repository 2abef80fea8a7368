/*
 * Renders one centered row with a folder icon, tinted with the theme's primaryVariant color, and a
 * label giving a podcast's episode count. getEpisodeText picks the singular or plural word for the
 * label. The word comes from string resources at composition time, so the row follows the app's
 * locale. The previews below show the row with the default theme and with JalbeDexTheme in light
 * and dark.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.R

/**
 * Only totEpisodes is read from the given PodcastDetail. The row fills the width with 16dp side
 * padding and centers both children as one group.
 */
@Composable
fun PodcastEpisodesItem(
    podcast: PodcastDetail,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), //16dp
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.folder),
            contentDescription = "",
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // For example, 3 yields "3 " followed by the plural resource, while 1 yields "1 " followed
        // by the singular one.
        val episodeText = getEpisodeText(podcast.totEpisodes)

        Text4Books(
            text = episodeText,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 12.sp, //12sp
            fontWeight = FontWeight.Medium, //500
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp, //20sp
        )
    }
}

@Composable
private fun getEpisodeText(totEpisodes: Int): String {
    // Only an exact count of 1 takes the singular word, so 0 and any negative count fall to the
    // plural branch. The function must be @Composable because stringResource reads resources
    // through the composition.
    return if(totEpisodes == 1) {
        "$totEpisodes ${stringResource(id = R.string.COMMON_episode)}"
    } else {
        "$totEpisodes ${stringResource(id = R.string.COMMON_episodes)}"
    }
}

/**
 * Renders outside JalbeDexTheme, so colors come from the default MaterialTheme. The two previews
 * below pin light and dark.
 */
@Preview
@Composable
private fun PodcastEpisodesItemPreview() {
    PodcastEpisodesItem(PodcastDetail.mock())
}

/**
 * Fixing darkTheme inside JalbeDexTheme lets both color variants be checked side by side.
 */
@Preview(showBackground = true, name = "Light")
@Composable
private fun PodcastEpisodesItemLightPreview() {
    JalbeDexTheme(
        darkTheme = false,
        content = {
            PodcastEpisodesItem(PodcastDetail.mock())
        }
    )
}

@Preview(showBackground = true, name = "Dark")
@Composable
private fun PodcastEpisodesItemDarkPreview() {
    JalbeDexTheme(
        darkTheme = true,
        content = {
            PodcastEpisodesItem(PodcastDetail.mock())
        }
    )
}
