/*
 * Maps the top-level freemium reply to a FreemiumDTO: the "done" flag is copied as is, and the
 * nested block, which defaults to null when absent, goes through toFreemiumData.
 */
package it.jalbedex.app.data.repository.cms.freemium.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO

data class FreemiumResponse(
    @Json(name = "done") val done: Boolean,
    @Json(name = "freemium") val freemium: FreemiumDataResponse? = null,
) {
    fun toFreemium(): FreemiumDTO {
        return FreemiumDTO(
            done = done,
            freemiumData = freemium?.toFreemiumData()
        )
    }
}
