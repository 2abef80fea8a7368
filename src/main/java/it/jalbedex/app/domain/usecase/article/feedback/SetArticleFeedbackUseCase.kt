/*
 * Saves a user's like, dislike or empty feedback on an article and then logs the matching
 * analytics event. The token and content language are fetched first, then the repository write is
 * awaited, and only after it returns is the analytics work launched in the caller's scope.
 */
package it.jalbedex.app.domain.usecase.article.feedback

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class SetArticleFeedbackUseCase @Inject constructor(
    private val repository: ArticleFeedbackRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend operator fun invoke(
        articleId: String,
        feedback: Feedback,
        coroutineScope: CoroutineScope
    ) {
        // Both values are fetched before the write because the repository needs them; if either
        // call throws, nothing is saved or logged.
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        repository.set(token, contentLanguage, articleId, feedback)

        // analytics are sent in the given scope so the caller does not wait for them
        launchSafe(coroutineScope) {
            when (feedback) {
                Feedback.Dislike -> {
                    logAnalyticsEventUseCase(AnalyticsEvent.ArticleDisliked, EAnalyticsProvider.ALL)
                }
                Feedback.Like -> {
                    logAnalyticsEventUseCase(AnalyticsEvent.ArticleLiked, EAnalyticsProvider.ALL)
                }
                // Empty feedback is stored but logs no event.
                Feedback.Empty -> Unit
            }
        }
    }
}
