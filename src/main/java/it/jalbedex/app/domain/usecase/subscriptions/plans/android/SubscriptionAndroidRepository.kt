/*
 * Data source that turns a list of plan ids, or one id, into plans.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.android

import it.jalbedex.app.entity.subscription.Plan

interface SubscriptionAndroidRepository {
    suspend fun getPlans(abTestPlansIds: List<String>): List<Plan>
    suspend fun getFreemiumPlan(planId: String): Plan?
}
