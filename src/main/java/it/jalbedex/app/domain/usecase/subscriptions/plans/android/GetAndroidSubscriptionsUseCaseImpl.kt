/*
 * Resolves plans by first getting a list of ids from the A/B-test plans use case, then asking the
 * repository; a single-plan lookup also logs misses.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.android

import it.jalbedex.app.domain.usecase.abtest.plans.GetPlansUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.subscription.Plan
import javax.inject.Inject

class GetAndroidSubscriptionsUseCaseImpl @Inject constructor(
    private val getPlans: GetPlansUseCase,
    private val repository: SubscriptionAndroidRepository,
    private val logErrorUseCase: LogErrorUseCase
) : GetAndroidSubscriptionsUseCase {

    override suspend fun invoke(isUserInAbTest: Boolean, isFromFreemiumPanel: Boolean): List<Plan> {
        // Which ids come back depends on both flags, and the repository receives only these ids.
        val abTestPlansIds = getPlans.execute(isUserInAbTest, isFromFreemiumPanel)
        return repository.getPlans(abTestPlansIds)
    }

    override suspend fun freemiumPlan(planId: String): Plan? {
        val plan = repository.getFreemiumPlan(planId)
        // A null plan is not an error for the caller: it is logged to Firebase and still returned
        // as null.
        if (plan == null) {
            logErrorUseCase(
                Exception("CUSTOM ERROR LOG - Plan_Id in CMS field Coupon is wrong."),
                ErrorTrackerPlatform.Firebase
            )
        }
        return plan
    }
}
