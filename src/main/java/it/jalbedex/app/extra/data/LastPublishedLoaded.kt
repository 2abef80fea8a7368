/*
 * Reducer that stores an already loaded page of articles as data in the last-published slot,
 * replacing whatever it held.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal class LastPublishedLoaded(private val lastPublished: PagedList<Article>) {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            lastPublished = lastPublished.toData()
        )
}
