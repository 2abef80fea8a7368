/*
 * Builds a list key by passing each index and its item to the supplied key function.
 */
package it.jalbedex.app.playlist.ui

import it.jalbedex.app.playlist.data.MediaItem

private class PlaylistItemsKey(
    private val key: (index: Int, mediaItem: MediaItem) -> Any,
    private val items: List<MediaItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
