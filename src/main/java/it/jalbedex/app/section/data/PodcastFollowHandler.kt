/*
 * Reacts to podcast detail actions: on a section follow whose id matches the podcast detail held
 * in state, it reloads the followed podcasts and stores them through a state update, and it
 * ignores every other action.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.usecase.podcast.PodcastDetailAction

internal class PodcastFollowHandler(private val model: SectionViewModel) : suspend (PodcastDetailAction) -> Unit {
    override suspend fun invoke(action: PodcastDetailAction) {
        if (action is PodcastDetailAction.PodcastSectionFollow) {
            val podcastDetail = action.podcastDetail
            if (model.state.podcastDetail.dataOrNull()?.id == podcastDetail) {
                val update = model.getFollowedPodcasts()
                model.emit(PodcastsStateUpdate(update))
            }
        }
    }
}
