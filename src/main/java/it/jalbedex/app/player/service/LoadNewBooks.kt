package it.jalbedex.app.player.service

import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

/**
 * Takes the first 50 unfiltered abstracts, newest published first, and tags them BookNews before
 * republishing.
 */
internal suspend fun PlayerService.loadNewBooks(detailMediaList: MutableList<Pair<Media, MediaType>>) {
    val abstracts = getAbstractsUseCase(
        order = Order.PublishedDesc,
        offset = 0,
        limit = 50
    ).data
    addAbstracts(abstracts, detailMediaList, MediaType.BookNews)
    updateMediaList(detailMediaList)
}
