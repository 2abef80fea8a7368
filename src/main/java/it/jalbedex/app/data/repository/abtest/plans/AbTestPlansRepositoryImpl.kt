/*
 * Picks the plan ids to offer from an A/B test: details saved by saveFacebookPlansAbTest win over
 * remote config, and their variant id selects plans from the remote variant list. If nothing
 * matches, the semicolon-separated availablePlansIds is used.
 */
package it.jalbedex.app.data.repository.abtest.plans

import android.content.SharedPreferences

import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.data.repository.abtest.utils.parseAbTest
import it.jalbedex.app.data.repository.abtest.utils.parseAbTestVariants
import it.jalbedex.app.domain.usecase.abtest.AbTestResult
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestPlansRepository
import it.jalbedex.app.domain.usecase.abtest.plans.toAbTestPlansVariants

import javax.inject.Inject

class AbTestPlansRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
    private val remoteConfig: RemoteConfig
) : AbTestPlansRepository {

    override suspend fun getPlans(isAbTest: Boolean): AbTestResult<List<String>> {
        val facebookAbTest = getFacebookPlansAbTest() ?: remoteConfig.abTestPlansDetails
        val test = facebookAbTest.parseAbTest()
        val plansAbTest = remoteConfig.abTestPlansVariants
            .parseAbTestVariants()
            ?.toAbTestPlansVariants()

        // Both the parsed variant id and the variant list must exist; otherwise, or with no
        // matching variant, plans stays null.
        var plans = if (plansAbTest != null && test?.variantId != null) {
            plansAbTest
                .firstOrNull { it.variantId == test.variantId }
                ?.plans
        } else null

        if (isAbTest) {
            // With isAbTest, this replacement overrides any variant plans; e.g.
            // "a;monthly_no_trial" with abTestThreeMonths "b" gives [a, b].
            if (remoteConfig.availablePlansIds.contains(MONTHLY_NO_TRIAL_TO_REMOVE))
                plans = remoteConfig.availablePlansIds
                    .replace(MONTHLY_NO_TRIAL_TO_REMOVE, remoteConfig.abTestThreeMonths)
                    .split(";")
            else if (plans == null)
                plans = remoteConfig.availablePlansIds.split(";")
        } else {
            if (plans == null)
                plans = remoteConfig.availablePlansIds.split(";")
        }


        // details is the raw string actually used, so a stored override shows here.
        return AbTestResult(
            details = facebookAbTest,
            value = plans
        )
    }



    private fun getFacebookPlansAbTest(): String? =
        prefs.getString(FACEBOOK_AB_TEST_PLANS, null)
    /**
     * Only details is stored; the next getPlans reads it instead of remote config.
     */
    override suspend fun saveFacebookPlansAbTest(abTest: JalbeDexAbTest.Plans) {
        prefs.edit().putString(FACEBOOK_AB_TEST_PLANS, abTest.details).apply()
    }

    companion object {
        private const val FACEBOOK_AB_TEST_PLANS = "facebook_ab_test_plans"
    }
}

private const val MONTHLY_NO_TRIAL_TO_REMOVE = "monthly_no_trial"
