/*
 * Moshi wrapper for the plan_provisions array, which turns it into RawPlan entities.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.RawPlan

data class PlanProvisionsResponse(
    @Json(name = "plan_provisions") val planProvisions: List<PlanProvisionResponse>? = null,
) {
    fun toRawPlanEntities(): List<RawPlan> {
        // A null list gives an empty result, and provisions rejected by toRawPlan are skipped.
        return planProvisions?.mapNotNull { it.toRawPlan() } ?: emptyList()
    }
}
