/*
 * Moshi-decoded plan provider whose numeric id is mapped to an EPlanProvider value; the name field
 * plays no part in the mapping.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.subscription.EPlanProvider

data class SubscriptionPlanProviderResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
) {

    /**
     * Only ids 1 to 6 match a provider; for example id 4 gives PLAY_STORE, while null or 7 gives
     * UNKNOWN.
     */
    fun toEPlanProvider(): EPlanProvider = when (id) {
        1 -> EPlanProvider.MANUAL
        2 -> EPlanProvider.CHARGEBEE
        3 -> EPlanProvider.APP_STORE
        4 -> EPlanProvider.PLAY_STORE
        5 -> EPlanProvider.SLASHERS
        6 -> EPlanProvider.REFERRAL
        else -> EPlanProvider.UNKNOWN
    } ?: EPlanProvider.UNKNOWN
}
