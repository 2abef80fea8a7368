/*
 * Fetches page 0 of up to 50 unfiltered abstracts, newest published first, and appends them to
 * detailMediaList tagged BookNews. It then passes the updated list to updateMediaList.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType

internal suspend fun PlayerService.loadNewBooks(detailMediaList: MutableList<Pair<Media, MediaType>>) {
    val abstracts = getAbstractsUseCase(
        filters = null,
        order = Order.PublishedDesc,
        page = 0,
        pageItemsCount = 50
    ).data
    addAbstracts(abstracts, detailMediaList, MediaType.BookNews)
    updateMediaList(detailMediaList)
}
