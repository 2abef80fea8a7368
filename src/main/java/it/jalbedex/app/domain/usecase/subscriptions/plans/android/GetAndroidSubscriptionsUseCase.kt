/*
 * Contract for loading plans chosen by an A/B-test flag and a freemium-panel flag, plus one plan
 * by id.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.android

import it.jalbedex.app.entity.subscription.Plan
import javax.inject.Singleton

@Singleton
interface GetAndroidSubscriptionsUseCase {
    suspend operator fun invoke(
        isUserInAbTest: Boolean,
        isFromFreemiumPanel: Boolean = false
    ): List<Plan>

    suspend fun freemiumPlan(planId: String): Plan?
}
