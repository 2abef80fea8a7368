/*
 * Draws one row of a reorderable playlist, which is either the header that opens the autoplay
 * section or a media entry. The caller builds an instance from the item, its index and the shared
 * list states, then calls invoke from a box scope with the current drag flag. A fake item yields a
 * divider, the section title, a description and the autoplay switch. A media row loads its item on
 * click, starts a reorder after a long press on reorderLazyListState, and casts a shadow while it
 * is dragged.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R as CommonR
import it.jalbedex.app.core.R as CoreR
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlaylistState

import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * Index must be this item's position in totalListState.value, because the selection flag is read
 * from that list by index rather than from item; an index past the end of that list throws when
 * the row composes.
 */
internal class PlaylistReorderableItem(
    private val item: MediaItem,
    private val playerState: PlayerState,
    private val onLoadMedia: (MediaItem) -> Unit,
    private val reorderLazyListState: ReorderableLazyListState,
    private val totalListState: MutableState<List<MediaItem>>,
    private val index: Int,
    private val onToggleClicked: (MediaItem, List<MediaItem>, List<MediaItem>) -> Unit,
    private val mediaListQueueState: MutableState<List<MediaItem>>,
    private val mediaListAutoplayState: MutableState<List<MediaItem>>,
    private val state: PlaylistState,
    private val onAutoplayChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope, isDragging: Boolean) {
        // Animates to 4dp while dragging and back to 0dp when released; only the media row's
        // shadow uses it, so the autoplay header never lifts.
        val elevation = animateDpAsState(if (isDragging) 4.dp else 0.dp, label = "")
        // There are three outcomes: a fake item draws the autoplay header; a real item is drawn
        // when it is not an autoplay item, or when settings.autoPlay is true or settings are null;
        // an autoplay item composes nothing while autoPlay is false.
        if (item.isFake) {
            // Fake item marks the start of the autoplay section
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Leaving 16dp above and below a divider with no side padding sets the autoplay
                // section apart from the queue.
                Spacer(modifier = Modifier.height(16.dp))
                JalbeDexDivider(PaddingValues(0.dp))
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text4Books(
                        text = stringResource(CommonR.string.COMMON_queue_section_autoplay_title),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                    // Takes up the free width so the description and the switch sit at the end of
                    // the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text4Books(
                        text = stringResource(CoreR.string.MEDIA_audio_autoplay_description),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Turning off minimum touch-target enforcement keeps the switch at its own
                    // size instead of padding it up to the Material minimum, so the header row
                    // stays compact.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        PlaylistAutoplaySwitch(playerState, onAutoplayChanged)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        } else if (!item.isAutoplay || (playerState.settings?.autoPlay ?: true)) {
            // Autoplay items are hidden while autoplay is turned off
            Box(
                modifier = Modifier
                    .shadow(elevation.value)
                    .fillMaxWidth()
                    .clickable(onClick = remember(onLoadMedia, item) { { onLoadMedia(item) } })
                    .background(MaterialTheme.colors.background)
                    .padding(vertical = 8.dp)
                    .detectReorderAfterLongPress(reorderLazyListState),
                contentAlignment = Alignment.TopStart
            ) {

                // The queue and autoplay lists are passed as their current values, and reading
                // these state values during composition makes this row recompose when they change;
                // the current-media check matches on mediaId.
                PlaylistItem(
                    item,
                    totalListState.value[index].isSelected,
                    onToggleClicked,
                    mediaListQueueState.value,
                    mediaListAutoplayState.value,
                    playerState,
                    playerState.isCurrentMedia(item.media.mediaId),
                    state.showButton
                )
            }
        }
    }
}
