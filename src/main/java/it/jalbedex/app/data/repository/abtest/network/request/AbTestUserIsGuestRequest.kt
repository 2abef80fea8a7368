/*
 * Body that sends a purchase token under the JSON key "external_id"; build just wraps the token.
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json

data class AbTestUserIsGuestRequest(
    /**
     * Purchase token
     */
    @Json(name = "external_id")
    val externalId: String
) {
    companion object {
        fun build(
            purchaseToken: String
        ): AbTestUserIsGuestRequest =
            AbTestUserIsGuestRequest(
                externalId = purchaseToken
            )
    }
}
