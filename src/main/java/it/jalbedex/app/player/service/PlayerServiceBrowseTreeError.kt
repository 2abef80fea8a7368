/*
 * Replaces the media source's category names list with an empty list.
 */
package it.jalbedex.app.player.service

internal suspend fun browseTreeError(service: PlayerService, error: Throwable) {

    service.mediaSource.updateCategoryNamesMediaList(
        emptyList()
    )
}
