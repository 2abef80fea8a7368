/*
 * Same flow for subscription cancellation: resolves the user under Policy.LocalFirst and the app
 * language, then has SurveyRepository show the cancellation survey.
 */
package it.jalbedex.app.domain.usecase.survey

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import javax.inject.Inject

class ShowSubscriptionCancelSurveyUseCase @Inject constructor(
    private val repository: SurveyRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) {
    suspend operator fun invoke() {
        // Without a user, the call returns before the language is read.
        val user = getUserUseCase(Policy.LocalFirst) ?: return

        val appLanguage = getAppLanguageUseCase()
        return repository.showSubscriptionCancelSurvey(user, appLanguage)
    }
}
