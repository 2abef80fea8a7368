/*
 * Guest recommendation body: a result limit plus lists of category names and integer skills.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.request

import com.squareup.moshi.Json

data class RecommendedGuestAbstractsRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "categories") val categories: List<String>,
    @Json(name = "skills") val skills: List<Int>,
)
