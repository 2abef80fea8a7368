/*
 * Renders one playlist entry inside a lazy list. It looks up the item at the given index, wraps it
 * in a reorderable container tied to the shared reorder state, and passes every captured
 * dependency on to PlaylistItemRow. The same instance is invoked once per index, so all rows share
 * the mutable states and callbacks given at construction.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlaylistState

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

// Content of each indexed playlist entry: a reorderable row keyed by the media id.
class PlaylistItemSlot(
    private val items: List<MediaItem>,
    private val reorderLazyListState: ReorderableLazyListState,
    private val playerState: PlayerState,
    private val onLoadMedia: (MediaItem) -> Unit,
    private val totalListState: MutableState<Int>,
    private val onToggleClicked: (MediaItem, Boolean, Int) -> Unit,
    private val mediaListQueueState: MutableState<Boolean>,
    private val mediaListAutoplayState: MutableState<Boolean>,
    private val state: PlaylistState,
    private val onAutoplayChanged: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the lazy list's item count has to come from this
        // same list; otherwise this lookup throws.
        val item = items[index]
        // Compose requires keys in one lazy list to be unique, so two entries with the same media
        // id would clash here.
        scope.ReorderableItem(reorderableState = reorderLazyListState, key = item.media.id) { isDragging ->
            PlaylistItemRow(
                item,
                playerState,
                onLoadMedia,
                reorderLazyListState,
                totalListState,
                index,
                onToggleClicked,
                mediaListQueueState,
                mediaListAutoplayState,
                state,
                onAutoplayChanged
            )
        }
    }
}
