/*
 * Closed set of follow actions, where each variant carries a podcast id in its podcastDetail
 * field.
 */
package it.jalbedex.app.domain.usecase.podcast

sealed class PodcastDetailAction {
    data class PodcastFollow(val podcastDetail: String) : PodcastDetailAction()

    data class PodcastSectionFollow(val podcastDetail: String) : PodcastDetailAction()

    data class PodcastLibraryFollow(val podcastDetail: String) : PodcastDetailAction()
}
