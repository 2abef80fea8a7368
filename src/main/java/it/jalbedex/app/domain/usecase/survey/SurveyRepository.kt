/*
 * Contract the survey use cases call to show surveys; each method takes the resolved user and app
 * language.
 */
package it.jalbedex.app.domain.usecase.survey

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.AppLanguage

interface SurveyRepository {
    suspend fun showBadReviewSurvey(user: User, appLanguage: AppLanguage)
    suspend fun showSubscriptionCancelSurvey(user: User, appLanguage: AppLanguage)
}
