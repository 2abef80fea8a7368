/*
 * Moshi model of one product attached to a plan, whose slug can be turned into a subscription
 * type.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.ESubscriptionType

data class PlanProductsResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "slug")
    val slug: String? = null,
) {
    /**
     * The slug must match exactly; a null slug becomes empty and, like any unknown slug, yields
     * null, which toRawPlan then drops.
     */
    fun toSubscriptionType(): ESubscriptionType? {
        val productSlug = slug.orEmpty()
        return when {
            productSlug == "4books" -> ESubscriptionType.FOUR_BOOKS
            productSlug == "theupdate" -> ESubscriptionType.THE_UPDATE
            else -> null
        }
    }
}
