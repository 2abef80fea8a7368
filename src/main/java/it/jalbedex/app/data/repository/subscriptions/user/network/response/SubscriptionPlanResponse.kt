/*
 * Moshi-decoded plan payload whose "products" JSON array fills product, which stays null when
 * absent.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json

data class SubscriptionPlanResponse(
    @Json(name = "products") val product: List<SubscriptionProductResponse>? = null
)
