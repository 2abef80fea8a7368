/*
 * Moshi model pairing a plan with its store SKU, read from external_id, and converting that pair
 * into a RawPlan.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.RawPlan

data class PlanProvisionDataResponse(
    @Json(name = "plan")
    val plan: PlanResponse? = null,
    @Json(name = "external_id")
    val sku: String? = null
) {
    /**
     * Returns null unless the plan id, plan name, SKU and translation name are all present; a
     * missing promo_extended becomes an empty string.
     */
    fun toRawPlan(): RawPlan? {
        return if (
            plan?.id != null &&
            plan.name != null &&
            sku != null &&
            plan.translation?.name != null
        ) {
            // The null checks above let plan and translation be smart-cast to non-null here.
            RawPlan(
                id = plan.id,
                name = plan.name,
                productId = sku,
                translationName = plan.translation.name,
                types = plan.products.orEmpty().mapNotNull { it.toSubscriptionType() },
                promoExtended = plan.translation.promoExtended.orEmpty()
            )
        } else {
            null
        }
    }
}
