/*
 * Request body for the favourites search, carrying optional paging values.
 */
package it.jalbedex.app.data.repository.shorts.request

import com.squareup.moshi.Json

data class BookShortsFavouritesRequest(
    @Json(name = "limit") val limit: Int?,
    @Json(name = "offset") val offset: Int?
) {
    companion object {
        /**
         * page goes into offset unchanged, so build(10, 2) sends offset 2, not 20.
         */
        fun build(limit: Int? = null, page: Int? = null) = BookShortsFavouritesRequest(
            limit = limit,
            offset = page
        )
    }
}
