/*
 * Moshi model for one product entry of a plan, whose slug is mapped to a subscription type.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.ESubscriptionType

data class PlanProductsResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "slug") val slug: String? = null,
) {
    fun toSubscriptionType(): ESubscriptionType? {
        // Matching is exact and case-sensitive, so any other slug, including null, gives null.
        return when (slug) {
            "4books" -> ESubscriptionType.FOUR_BOOKS
            "theupdate" -> ESubscriptionType.THE_UPDATE
            else -> null
        }
    }
}
