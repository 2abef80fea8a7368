package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast

internal class PodcastsStateUpdate(
    private val podcasts: PagedList<Podcast>
) : suspend (SectionState) -> SectionState {
    override suspend fun invoke(state: SectionState): SectionState {
        // Storing the new podcasts list leaves podcastDetail as it is within the
        // same copy.
        return state.copy(podcasts = podcasts.toData())
    }
}
