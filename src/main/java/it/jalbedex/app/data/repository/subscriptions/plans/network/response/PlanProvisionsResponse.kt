/*
 * Top-level Moshi response of the plans endpoint, flattened into a list of RawPlan values.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.RawPlan

data class PlanProvisionsResponse(
    @Json(name = "plan_provisions")
    val planProvisions: List<PlanProvisionDataResponse>? = null,
) {
    /**
     * A missing list gives an empty result, and incomplete provisions are skipped instead of
     * failing the whole list.
     */
    fun toRawPlan(): List<RawPlan> =
        planProvisions
            .orEmpty()
            .mapNotNull { it.toRawPlan() }
}
