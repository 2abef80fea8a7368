package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

internal class SectionViewModelGetPagePodcasts(
    private val viewModel: SectionViewModel,
    private val podcasts: PagedList<Podcast>,
) {
    /**
     * Merges the page through the view model instead of replacing the list, and resets firstPage to
     * loaded.
     */
    suspend operator fun invoke(state: SectionState): SectionState =
        state.copy(podcasts = viewModel.updatePodcastsWithPagedList(podcasts), firstPage = Unit.toData())
}
