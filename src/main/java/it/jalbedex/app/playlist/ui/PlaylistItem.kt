/*
 * Draws one playlist row in Compose: a radio-style toggle icon, a title line, a subtitle line and,
 * in one mode, a trailing icon. The row keeps no selection state of its own. Tapping the toggle
 * hands the item and both queue lists to the caller's callback, and the caller passes the
 * resulting selection back through isSelected. A preview at the end renders the row with mock
 * data.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.R
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.ShowButton
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun PlaylistItem(
    item: MediaItem,
    isSelected: Boolean?,
    onToggleClicked: (item: MediaItem, mediaListQueue: List<MediaItem>, mediaListAutoplay: List<MediaItem>) -> Unit,
    mediaListQueue: List<MediaItem>,
    mediaListAutoplay: List<MediaItem>,
    playerState: PlayerState,
    isPlaying: Boolean,
    showButton: ShowButton
) {
    Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        // The icon depends on selection and theme, giving four drawables. A null isSelected counts
        // as unselected, so in a light theme null picks radio_light.
        val painter = painterResource(
            if (isSelected == true) {
                if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
            } else {
                if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
            }
        )
        // Only this 24dp icon is clickable. The callback gets the current lists as passed in, so
        // the row never edits them.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onToggleClicked(item, mediaListQueue, mediaListAutoplay) })

        Spacer(Modifier.width(8.dp))

        // The weight(1f) gives the text column whatever width the icon, spacer and trailing icon
        // leave. A long title is then cut with an ellipsis instead of pushing the trailing icon
        // out of the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(end = 16.dp)) {
            Text4Books(
                text = item.media.title,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Update media shows its publish date as a two-digit day, a two-digit month and a
            // four-digit year, split by slashes. All other media show the formatted authors
            // string.
            Text4Books(
                text = if(item.media is Media.TheUpdateMedia){
                    (item.media as Media.TheUpdateMedia).update.publishDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                } else{
                    item.media.authors.getAuthorsFormattedString()
                },
                color = MaterialTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                maxLines = 1
            )
        }
        // The trailing icon appears only for ShowButton.Hide, and any other value leaves it out.
        // The loading icon needs both isPlaying and a loading player state. If the player is
        // loading while this row is not playing, the row still shows the drag handle.
        if (showButton == ShowButton.Hide) {
            // Loading indicator while the playing media loads, otherwise the drag handle
            val trailingPainter = if (isPlaying && playerState.media.isLoading()) {
                painterResource(R.drawable.card_loading_blue)
            } else {
                painterResource(R.drawable.drag_and_drop)
            }
            Image(trailingPainter, contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * The preview passes a null selection, so it shows the unselected radio icon. It also uses empty
 * queue lists and a callback that does nothing.
 */
@Preview
@Composable
private fun PlaylistItemPreview(){
    JalbeDexTheme(false) {
        PlaylistItem(
            MediaItem(
                false,
                Media.mock(),
                false,
                false
            ),
            null,
            { _, _, _ -> },
            listOf(),
            listOf(),
            PlayerState.mock(),
            false,
            ShowButton.Hide
        )
    }
}
