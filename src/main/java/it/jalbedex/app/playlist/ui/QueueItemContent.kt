/*
 * Renders the header area of a playback queue inside one lazy list item. It shows an optional "now
 * playing" block for the state's current media, then the header of the manually added queue.
 * QueueItemContent is built with a PlaylistState, a MutableState holding the queued MediaItem list
 * and a deleteQueue callback, and is then called like a composable function. Whether currentMedia
 * is null decides if the now-playing block appears and how much space comes before the added
 * section. Whether the queue list is empty switches between a clear action and an empty-queue
 * message.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.imageUrlList
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlaylistState
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds no state of its own: it reads the playlist state and the queue list each time invoke
 * composes. Because mediaListQueueState is a Compose MutableState, reading its value inside invoke
 * makes this content recompose when the list is replaced.
 */
internal class QueueItemContent(
    private val state: PlaylistState,
    private val mediaListQueueState: MutableState<List<MediaItem>>,
    private val deleteQueue: () -> Unit
) {
    /**
     * Declared as the invoke operator so an instance can be called directly, as in
     * queueItemContent(this) inside a LazyColumn item block.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // The whole now-playing block, including its trailing divider, is skipped when there is no
        // current media. The later `!!` reads in this block rely on this check.
        if (state.currentMedia != null) {
            Spacer(modifier = Modifier.height(24.dp))
            Text4Books(
                text = stringResource(id = R.string.COMMON_queue_section_now_playing),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                color = MaterialTheme.colors.backgroundFirst,
                modifier = Modifier.fillMaxWidth(),
                fontFamily = archivio,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The thumbnail depends on the media subtype: articles and updates get a 32dp
                // square image, and every other subtype gets a small book-style cover.
                when (state.currentMedia!!) {
                    is Media.ArticleMedia,
                    is Media.TheUpdateMedia -> {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(4.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The painter is remembered across recompositions for this request and
                            // loads the image asynchronously with Coil, using the composition's
                            // Context.
                            val painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(state.currentMedia!!.imageUrlList)
                                    .build()
                            )
                            Image(
                                painter = painter,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(32.dp)
                            )
                            // Box draws its children in order, so this full-size layer sits on top
                            // of the image and darkens it with blackDark96 at 16% alpha. The
                            // parent's clip keeps it inside the 32dp rounded square.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        color = blackDark96.copy(
                                            alpha = 0.16f
                                        )
                                    )
                            )
                        }
                    }
                    else -> {
                        // The 35 by 49 dp size is a 5:7 portrait ratio. Clip and border share a
                        // shape that is rounded only on the end corners, so the start edge stays
                        // square like a book spine and the 1dp border follows the clipped outline.
                        Box(
                            modifier = Modifier
                                .size(35.dp, 49.dp)
                                .clip(
                                    RoundedCornerShape(
                                        topEnd = 4.dp,
                                        bottomEnd = 4.dp
                                    )
                                )
                                .border(
                                    1.dp,
                                    MaterialTheme.colors.onSecondary,
                                    RoundedCornerShape(
                                        topEnd = 4.dp,
                                        bottomEnd = 4.dp
                                    )
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The cover text is scaled down to fit the 35dp-wide box: 5sp title
                            // and 3.75sp author, with 6sp line heights. The whole media object is
                            // passed as extra.
                            AbstractCover(
                                id = state.currentMedia!!.id,
                                title = state.currentMedia!!.title,
                                author = state.currentMedia!!.authors.getAuthorsFormattedString(),
                                imageUrl = state.currentMedia!!.imageUrlList,
                                widthShadow = 2.5.dp,
                                paddingTitle = PaddingValues(
                                    start = 5.dp,
                                    top = 3.75.dp,
                                    bottom = 3.75.dp,
                                    end = 3.75.dp
                                ),
                                paddingAuthor = PaddingValues(horizontal = 5.dp),
                                fontSizeTitle = 5.sp,
                                fontSizeAuthor = 3.75.sp,
                                lineHeightTitle = 6.sp,
                                lineHeightAuthor = 6.sp,
                                extra = state.currentMedia!!,
                            )
                        }
                    }
                }
                // This 8dp gap separates the thumbnail from the text column that follows.
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the column whatever row width is left after the thumbnail and
                // the 8dp gap. Its single-line texts are therefore limited to that space rather
                // than widening the row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // The title uses the primary color in light theme and white otherwise.
                    Text4Books(
                        text = state.currentMedia!!.title,
                        color = if (isLight()) primary else Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        fontFamily = archivio
                    )
                    // The subtitle depends on the media type. An update shows its publish date as
                    // a zero-padded day/month/four-digit-year string. Every other type shows its
                    // formatted authors.
                    Text4Books(
                        text = when(state.currentMedia) {
                            is Media.TheUpdateMedia -> (state.currentMedia as Media.TheUpdateMedia).update.publishDate.format(
                                DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                            else -> state.currentMedia!!.authors.getAuthorsFormattedString()
                        },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        fontFamily = archivio
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Zero padding lets the divider span the full width given to this item.
            JalbeDexDivider(
                values = PaddingValues(0.dp)
            )
        }
        // Keeps the gap above the "added" header consistent. Without a now-playing block it gets
        // 24dp, matching the top spacer the block would have used. After the block it gets 16dp,
        // on top of the block's own 24dp spacer before the divider.
        Spacer(modifier = Modifier.height(
            when(state.currentMedia) {
                null -> 24.dp
                else -> 16.dp
            }
        ))
        // Header row for the manual queue: the label sits at the start and, when present, the
        // clear action is pushed to the end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text4Books(
                text = stringResource(id = R.string.COMMON_queue_section_added),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                color = MaterialTheme.colors.backgroundFirst,
                fontFamily = archivio,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // The clear action is offered only when the queue has at least one item. The
            // weight(1f) spacer takes the free width so the action is right-aligned.
            if (mediaListQueueState.value.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // Tapping only calls deleteQueue. Nothing in this class writes
                // mediaListQueueState, so the header switches to its empty state once the list's
                // owner replaces the value.
                Text4Books(
                    text = stringResource(id = R.string.COMMON_queue_action_clear),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    color = MaterialTheme.colors.primaryVariant,
                    fontFamily = archivio,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clickable { deleteQueue() }
                )
            }
        }
        // This condition is the exact opposite of the one above, so for any list exactly one of
        // the clear action and the empty-queue message is shown.
        if(mediaListQueueState.value.isEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text4Books(
                text = stringResource(id = R.string.COMMON_queue_empty_manual_queue),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                color = MaterialTheme.colors.secondary,
                fontFamily = archivio,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // The trailing 8dp spacer separates this header from the queue items composed after it.
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
