/*
 * Body carrying a visitor's string id under the JSON key "vid", the same shape as
 * AbTestBindRequest.
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.visitor.Visitor

data class AbTestLoginGuestRequest(
    /**
     * Id of the anonymous user
     */
    @Json(name = "vid")
    val visitorId: String
) {
    companion object {
        /**
         * Takes visitor.id as is.
         */
        fun buildAbTestLoginGuestRequest(visitor: Visitor): AbTestLoginGuestRequest {
            return AbTestLoginGuestRequest(
                visitorId = visitor.id
            )
        }
    }
}
