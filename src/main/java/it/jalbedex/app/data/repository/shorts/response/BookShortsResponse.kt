/*
 * Holds a parsed response with an optional short plus fav and read integer lists, and converts it
 * into a BookShorts entity.
 */
package it.jalbedex.app.data.repository.shorts.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.shorts.BookShorts

data class BookShortsResponse(
    @Json(name = "short") val short: ShortResponse? = null,
    @Json(name = "fav") val fav: List<Int>? = null,
    @Json(name = "read") val read: List<Int>? = null
) {
    /**
     * Absent lists become empty, while an absent short stays null.
     */
    fun toBookShorts(): BookShorts {
        return BookShorts(
            short = this.short?.toShort(),
            fav = this.fav ?: emptyList(),
            read = this.read ?: emptyList()
        )
    }
}
