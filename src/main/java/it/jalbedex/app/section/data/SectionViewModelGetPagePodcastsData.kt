/*
 * Reducer that replaces the podcast list with the given page as loaded data, with no merging, and
 * marks firstPage loaded.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

internal class SectionViewModelGetPagePodcastsData(
    private val podcasts: PagedList<Podcast>,
) {
    suspend operator fun invoke(state: SectionState): SectionState =
        state.copy(podcasts = podcasts.toData(), firstPage = Unit.toData())
}
