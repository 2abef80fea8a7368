/*
 * Gives each list index a null content type, after reading the item at that index.
 */
package it.jalbedex.app.playlist.ui

import it.jalbedex.app.playlist.data.MediaItem

private class PlaylistItemsContentType(
    private val items: List<MediaItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
