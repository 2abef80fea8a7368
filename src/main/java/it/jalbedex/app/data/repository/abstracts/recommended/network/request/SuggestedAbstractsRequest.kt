/*
 * Personal suggestion body; the current_book id is nullable, unlike the limit.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.request

import com.squareup.moshi.Json

data class SuggestedAbstractsRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "current_book") val currentBookId: String?,
)
