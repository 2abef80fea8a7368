/*
 * Filter body whose only content is an optional B2B block under "b2b".
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class FilterRequest(
    @Json(name = "b2b") val b2b: B2B? = null
)
