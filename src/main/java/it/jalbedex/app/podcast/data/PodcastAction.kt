/*
 * Closed set of podcast screen intents, so a when over them is exhaustive; two carry a payload.
 */
package it.jalbedex.app.podcast.data

import it.jalbedex.app.entity.podcast.PodcastDetail

sealed class PodcastAction {
    data object Close : PodcastAction()
    data object ScreenViewed : PodcastAction()
    data object GetPodcast : PodcastAction()
    data class FollowPodcast(val podcastDetail: PodcastDetail) : PodcastAction()
    data class OpenArticle(val id: String) : PodcastAction()
}
