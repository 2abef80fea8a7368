/*
 * Sends an article's feedback through the repository with the current user token and content
 * language, then logs a like or dislike analytics event with the ALL provider setting. The
 * repository call comes first, so if it throws, no event is logged.
 */
package it.jalbedex.app.domain.usecase.feedbacks

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class SendArticlesFeedbacksUseCase @Inject constructor(
    private val repository: FeedbacksRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * isLiked is passed unchanged to the repository, while liked only picks the analytics event.
     * The code does not check that the two agree.
     */
    suspend operator fun invoke(
        articleId: String,
        isLiked: String,
        topics: List<Int>,
        liked: Boolean
    ) {

        repository.sendArticlesTopics(
            getUserTokenUseCase.executeUnsafe(),
            getContentLanguageUseCase(),
            articleId,
            isLiked,
            topics
        )

        logAnalyticsEventUseCase(
            if (liked) {
                AnalyticsEvent.ArticleDetailedLikeSent
            } else {
                AnalyticsEvent.ArticleDetailedDislikeSent
            },
            EAnalyticsProvider.ALL
        )

    }

}
