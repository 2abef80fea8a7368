package it.jalbedex.app.playlist.ui

import it.jalbedex.app.playlist.data.MediaItem

/** Loads the captured item through onLoadMedia. */
internal class PlaylistLoadMediaAction(
    val onLoadMedia: (MediaItem) -> Unit,
    val item: MediaItem
) : () -> Unit {

    /**
     * Each instance holds its own item, so onLoadMedia always gets the item captured at
     * construction.
     */
    override fun invoke() {
        onLoadMedia(item)
    }
}
