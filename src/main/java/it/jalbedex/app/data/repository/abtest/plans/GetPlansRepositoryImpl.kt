/*
 * Works out which plan ids to offer. A stored Facebook test string is preferred as the test
 * details, with remote config as the fallback. The parsed test's variantId is looked up among the
 * variants defined in remote config. A matching variant's plans win; otherwise a
 * semicolon-separated remote-config list is chosen by calling context. saveFacebookPlans stores
 * the string that later getPlans calls prefer.
 */
package it.jalbedex.app.data.repository.abtest.plans

import android.content.SharedPreferences

import androidx.core.content.edit

import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.data.repository.abtest.utils.parseAbTest
import it.jalbedex.app.data.repository.abtest.utils.parseAbTestVariants
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest
import it.jalbedex.app.domain.usecase.abtest.GetPlansResult
import it.jalbedex.app.domain.usecase.abtest.plans.GetPlansRepository
import it.jalbedex.app.domain.usecase.abtest.plans.toAbTestPlansVariants

import javax.inject.Inject

class GetPlansRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
    private val remoteConfig: RemoteConfig
) : GetPlansRepository {

    override suspend fun getPlans(
        isUserInAbTest: Boolean,
        isFromFreemiumPanel: Boolean,
    ): GetPlansResult<List<String>> {
        // A value saved by saveFacebookPlans overrides remote config, even if it later fails to
        // parse.
        val fbAbTest = getFacebookPlansAbTest()
            ?: remoteConfig.abTestPlansDetails
        val abTest = fbAbTest.parseAbTest()
        val variants = remoteConfig.abTestPlansVariants.parseAbTestVariants()
            ?.toAbTestPlansVariants()

        // Both the variant list and the test's variantId must be present; if no variant has that
        // id, the result stays null and the fallback lists apply.
        val abTestPlans: List<String>? = if (variants != null && abTest?.variantId != null) {
            variants
                .find { it.variantId == abTest.variantId }
                ?.plans
        } else null

        // The freemium panel takes priority over isUserInAbTest. For example, "p1;p2" becomes
        // ["p1", "p2"], and an empty config string yields [""].
        val currentPlans = abTestPlans
            ?: (if (isFromFreemiumPanel) {
                remoteConfig.availablePlansIdsPanelFreemium
            } else if (isUserInAbTest) {
                remoteConfig.availableAbTestPlansIds
            } else {
                remoteConfig.availablePlansIds
            }).split(";")

        // details carries the raw, unparsed test string whether or not a variant matched.
        return GetPlansResult(
            details = fbAbTest,
            value = currentPlans
        )
    }

    private fun getFacebookPlansAbTest() = prefs.getString(FACEBOOK_AB_TEST_PLANS, null)

    /**
     * Overwrites any earlier value; every later getPlans uses plans.details in place of the remote
     * config details.
     */
    override suspend fun saveFacebookPlans(plans: JalbeDexAbTest.Plans) {
        prefs.edit {
            putString(FACEBOOK_AB_TEST_PLANS, plans.details)
        }
    }

    companion object {
        private const val FACEBOOK_AB_TEST_PLANS = "facebook_ab_test_plans"
    }
}
