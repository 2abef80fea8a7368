/*
 * Body for the visitor-to-user match call, carrying only the visitor id under the JSON key "vid".
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.visitor.Visitor

data class AbTestBindRequest(
    /**
     * Id of the anonymous user
     */
    @Json(name = "vid")
    val visitorId: String
) {
    companion object {
        /**
         * Copies visitor.id unchanged.
         */
        fun build(visitor: Visitor): AbTestBindRequest {
            return AbTestBindRequest(
                visitorId = visitor.id
            )
        }
    }
}
