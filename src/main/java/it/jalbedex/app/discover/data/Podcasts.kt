/*
 * Fetches podcasts as a paged list by calling the model with 0.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

suspend fun podcasts(model: DiscoverViewModel): PagedList<Podcast> =
    model.getPodcasts(0)
