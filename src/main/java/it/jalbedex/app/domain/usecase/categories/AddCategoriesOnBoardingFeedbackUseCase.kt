/*
 * Records on-boarding feedback for categories by fetching the user token and content language,
 * sending every id/feedback pair to the repository in one call, and then logging one analytics
 * event that carries the pair count. The single-item overload wraps its pair in a one-element
 * list, so both entry points share the same path.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Feedback

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

class AddCategoriesOnBoardingFeedbackUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) {

    suspend operator fun invoke(id: String, feedback: Feedback) {
        invoke(listOf(Pair(id, feedback)))
    }

    /**
     * Analytics runs only after setFeedback returns, so an exception there skips the log.
     */
    suspend operator fun invoke(idsToFeedback: List<Pair<String, Feedback>>) {
        repository.setFeedback(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase(),
            idsToFeedback = idsToFeedback
        )

        // Counts every pair whatever its Feedback value, so three pairs log 3; an empty list still
        // calls setFeedback but logs nothing.
        val positiveFeedbacks = idsToFeedback.size
        if (positiveFeedbacks > 0) {
            coroutineScope {
                logAnalyticsEventUseCase.invoke(
                    event = AnalyticsEvent.OnBoardingCategoryLiked,
                    arrayOf(EAnalyticsProvider.ALL),
                    positiveFeedbacks
                )
            }
        }
    }
}
