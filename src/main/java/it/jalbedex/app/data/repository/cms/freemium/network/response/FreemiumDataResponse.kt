/*
 * Holds the nullable "from" and "to" values of the freemium block as Moshi parses them, and copies
 * both unchanged into a FreemiumData entity.
 */
package it.jalbedex.app.data.repository.cms.freemium.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.cms.freemium.FreemiumData

data class FreemiumDataResponse(
    @Json(name = "from") val from: Long?,
    @Json(name = "to") val to: Long?,
) {
    fun toFreemiumData(): FreemiumData {
        return FreemiumData(
            from = from,
            to = to,
        )
    }
}
