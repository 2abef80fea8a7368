/*
 * Top-level subscriptions payload from JSON, holding a subscription list and an optional freemium
 * block, converted into one SubscriptionNew.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.SubscriptionNew

data class SubscriptionsResponse(
    @Json(name = "subscriptions") val subscriptions: List<SubscriptionInfoResponse>? = null,
    @Json(name = "freemium") val freemium: FreemiumResponse? = null,
) {

    /**
     * A missing list becomes empty, entries whose toSubscription returns null are dropped, and a
     * missing freemium block stays null.
     */
    suspend fun toSubscriptions() =
        SubscriptionNew(
            subscription = subscriptions.orEmpty()
                .mapNotNull { it.toSubscription() },
            freemium = freemium?.toFreemium(),
        )

}
