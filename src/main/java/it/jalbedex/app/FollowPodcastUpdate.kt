package it.jalbedex.app

import kotlinx.coroutines.CoroutineScope

/**
 * Updates the `following` state of a podcast
 * @param podcastId the id of the podcast
 * @param isFollowed the state of the podcast being followed
 */
internal class FollowPodcastUpdate(
    private val viewModel: JalbeDexViewModel,
    private val podcastId: String,
    private val isFollowed: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's context; FollowPodcastRoutine runs it on Dispatchers.Default. Both
     * arguments go unchanged to the use case.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.followPodcastDetailUseCase(podcastId, isFollowed)
    }
}
