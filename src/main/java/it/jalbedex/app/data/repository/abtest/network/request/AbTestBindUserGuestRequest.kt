/*
 * Body holding a single integer sent under the JSON key "visitor_id".
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json

data class AbTestBindUserGuestRequest(
    /**
     * Id of the anonymous user
     */
    @Json(name = "visitor_id")
    val visitorId: Int
) {
    companion object {
        /**
         * The given userId is stored as visitorId with no conversion.
         */
        fun buildAbTestLoginGuestRequest(userId: Int): AbTestBindUserGuestRequest {
            return AbTestBindUserGuestRequest(
                visitorId = userId
            )
        }
    }
}
