/*
 * Reducer that stores an already loaded page of podcasts as data in the podcast slot.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

internal class PodcastsLoaded(private val articles: PagedList<Podcast>) {
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            podcast = articles.toData()
        )
}
