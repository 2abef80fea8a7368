/*
 * Moshi model that pairs a plan with its external_id, kept as sku, and builds a RawPlan domain
 * entity from them.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.RawPlan

data class PlanProvisionResponse(
    @Json(name = "plan") val plan: PlanResponse? = null,
    @Json(name = "external_id") val sku: String? = null
) {
    fun toRawPlan(): RawPlan? {
        val id = plan?.id
        val name = plan?.name
        val label = plan?.translation?.name
        // If id, name, sku or the translated name is missing, the whole provision is dropped.
        if (id == null || name == null || sku == null || label == null) return null
        // The label comes from translation.name. Products with unknown slugs are filtered out.
        return RawPlan(
            id,
            name,
            sku,
            label,
            plan?.products?.mapNotNull { it.toSubscriptionType() } ?: emptyList(),
            plan?.translation?.promoExtended ?: ""
        )
    }
}
