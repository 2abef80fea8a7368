/*
 * Paging body for the favourites call; limit and offset are both optional.
 */
package it.jalbedex.app.data.repository.quote.network.request

import com.squareup.moshi.Json

data class FavouriteQuoteRequest(
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "offset") val offset: Int? = null
)
