/*
 * Holds parsed daily shorts with their books and keyed fav and read maps, and converts all of it
 * into a DailyShorts entity.
 */
package it.jalbedex.app.data.repository.shorts.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.shorts.DailyShorts

data class DailyShortsResponse(
    @Json(name = "shorts") val shorts: List<DailyShortResponse>? = null,
    @Json(name = "books") val books: List<String>? = null,
    @Json(name = "fav") val fav: Map<String, List<Int>>? = null,
    @Json(name = "read") val read: Map<String, List<Int>>? = null
) {
    /**
     * Shorts go through toDailyShort, absent lists and maps become empty, and map contents are
     * kept as parsed.
     */
    fun toDailyShorts(): DailyShorts {
        return DailyShorts(
            dailyShort = this.shorts?.map { it.toDailyShort() } ?: emptyList(),
            books = this.books ?: emptyList(),
            fav = this.fav ?: emptyMap(),
            read = this.read ?: emptyMap()
        )
    }
}
