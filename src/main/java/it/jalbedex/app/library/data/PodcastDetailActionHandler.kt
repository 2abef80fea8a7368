/*
 * Reacts only to podcast library follow actions by reloading the user's followed podcasts and
 * emitting them into view model state; any other action does nothing.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.podcast.PodcastDetailAction
import it.jalbedex.app.domain.usecase.user.info.User

internal class PodcastDetailActionHandler(
    private val model: LibraryViewModel,
) {
    suspend operator fun invoke(action: PodcastDetailAction) {
        if (action is PodcastDetailAction.PodcastLibraryFollow) {
            // Prefers the user already in state before a local-first fetch.
            val user: User = model.state.user.currentOrPrevious()
                ?: model.getUserUseCase(Policy.LocalFirst).nullToError()
            val followedPodcasts = model.getFollowedPodcastUseCase(user.id.toString())
            model.emit { copy(followedPodcasts = followedPodcasts) }
        }
    }
}
