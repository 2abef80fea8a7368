/*
 * Triggers surveys through the Talsano SDK. Each public method first sends the user's id, name and
 * email as traits, then fires an event whose name depends on the build environment and the app
 * language.
 */
package it.jalbedex.app.data.repository.survey

import com.talsano.surveys.Talsano
import com.talsano.surveys.traits.UserTrait
import it.jalbedex.app.data.utils.isStaging
import it.jalbedex.app.domain.usecase.survey.SurveyRepository
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import javax.inject.Inject

class SurveyRepositoryImpl @Inject constructor() : SurveyRepository {

    /**
     * Outside staging the event name carries the language code, so code "it" gives
     * "MobileSubscriptionCancel_it". When isStaging() is true, one name is used for every
     * language.
     */
    override suspend fun showSubscriptionCancelSurvey(user: User, appLanguage: AppLanguage) {
        setSurveyUserData(user)
        Talsano.invokeEvent(
            if (isStaging()) "MobileSubscriptionCancelStaging"
            else "MobileSubscriptionCancel_" + appLanguage.code
        )
    }

    override suspend fun showBadReviewSurvey(user: User, appLanguage: AppLanguage) {
        setSurveyUserData(user)
        Talsano.invokeEvent(
            if (isStaging()) "MobileSubscriptionCancelStaging"
            else "MobileSubscriptionCancel_" + appLanguage.code
        )
    }

    /**
     * The numeric id is turned into a string for the UserId trait, and all four traits are set in
     * a single call.
     */
    private fun setSurveyUserData(user: User) {
        Talsano.setUserTraits(
            listOf(
                UserTrait.UserId(user.id.toString()),
                UserTrait.FirstName(user.firstName),
                UserTrait.LastName(user.lastName),
                UserTrait.Email(user.email)
            )
        )
    }
}
