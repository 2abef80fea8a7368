/*
 * Runs the follow flow for a podcast: it reads the user's followed podcasts, runs the follow
 * update on the Default dispatcher, notifies three event managers, then closes an open bottom
 * sheet after one second.
 */
package it.jalbedex.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay

internal class FollowPodcastRoutine(
    private val viewModel: JalbeDexViewModel,
    private val podcastId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val podcasts =
            viewModel.getFollowedPodcastUseCase(viewModel.getUser().id.toString())
        // The followed flag is computed for the podcast currently or previously shown in the
        // detail sheet, not for podcastId.
        val isCurrentPodcastFollowed = podcasts.any { it.id == viewModel.state.podcastDetailSheet.currentOrPrevious()?.id }
        // withContext suspends until the update finishes, so the event managers are notified only
        // afterwards.
        withContext(
            Dispatchers.Default,
            FollowPodcastUpdate(
                viewModel,
                podcastId,
                isFollowed = isCurrentPodcastFollowed
            )
        )
        viewModel.podcastEventManager.updatePodcastFollow(podcastId)
        viewModel.podcastSectionEventManager.updatePodcastSectionFollow(podcastId)
        viewModel.podcastLibraryEventManager.updatePodcastLibraryFollow(podcastId)
        // After a one-second pause, the podcast bottom sheet is closed if visible; otherwise the
        // general one is closed.
        delay(1000)
        if (viewModel.state.bottomSheetPodcastVisible) {
            viewModel.hidePodcastBottomSheet()
        } else if (viewModel.state.bottomSheetVisible) {
            viewModel.hideBottomSheet()
        }
    }
}
