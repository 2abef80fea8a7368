/*
 * Resolves the user under Policy.LocalFirst and the app language, then asks SurveyRepository to
 * show the bad-review survey for them.
 */
package it.jalbedex.app.domain.usecase.survey

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import javax.inject.Inject

class ShowBadReviewSurveyUseCase @Inject constructor(
    private val repository: SurveyRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) {
    suspend operator fun invoke() {
        // A null user returns early, so no survey is shown.
        val user = getUserUseCase(Policy.LocalFirst) ?: return

        val appLanguage = getAppLanguageUseCase()
        return repository.showBadReviewSurvey(user, appLanguage)
    }
}
