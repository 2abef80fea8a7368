/*
 * Body for the daily shorts search; calling build() with no argument leaves limit null.
 */
package it.jalbedex.app.data.repository.shorts.request

import com.squareup.moshi.Json

data class BookShortsRequest(
    @Json(name = "limit") val limit: Int?
) {
    companion object {
        fun build(limit: Int? = null) = BookShortsRequest(
            limit = limit
        )
    }

}
