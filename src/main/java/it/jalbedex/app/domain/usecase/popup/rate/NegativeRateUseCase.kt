/*
 * Handles a negative rating by recording it through the rate repository and then showing the
 * bad-review survey.
 */
package it.jalbedex.app.domain.usecase.popup.rate

import it.jalbedex.app.domain.usecase.survey.ShowBadReviewSurveyUseCase

import javax.inject.Inject

class NegativeRateUseCase @Inject constructor(
    private val repository: RatePopUpRepository,
    private val showBadReviewSurveyUseCase: ShowBadReviewSurveyUseCase
) {
    suspend operator fun invoke() {
        // The rating is stored before the survey runs, so if negativeRate throws, the survey use
        // case is never called.
        repository.negativeRate()
        showBadReviewSurveyUseCase.invoke()
    }
}
