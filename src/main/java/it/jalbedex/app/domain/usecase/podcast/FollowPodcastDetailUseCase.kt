/*
 * Toggles the current user's follow state for a podcast. It reads the user token and the content
 * language, then calls either the repository's unfollow or follow operation for the given
 * podcastDetail.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class FollowPodcastDetailUseCase @Inject constructor(
    private val repository: PodcastRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) {
    // isFollow tells whether the podcast is currently followed, so true means unfollow
    suspend operator fun invoke(podcastDetail: String, isFollow: Boolean) {
        // Both branches fetch the token before the language. If either lookup throws, the
        // exception propagates and no repository call is made.
        if (isFollow) {
            val token = getUserTokenUseCase.executeUnsafe()
            val language = getContentLanguageUseCase()
            repository.unFollowPodcast(token, language, podcastDetail)
        } else {
            val token = getUserTokenUseCase.executeUnsafe()
            val language = getContentLanguageUseCase()
            repository.followPodcast(token, language, podcastDetail)
            // Only a follow logs an analytics event, sent with provider ALL, and only after
            // followPodcast returns without throwing. An unfollow logs nothing.
            logAnalyticsEventUseCase(AnalyticsEvent.PodcastFollowed, EAnalyticsProvider.ALL)
        }
    }
}
