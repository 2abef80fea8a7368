/*
 * Request body for most viewed abstracts, holding a limit and a date window as yyyy-MM-dd strings.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.request

import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

data class MostViewedAbstractsRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "end_date") val endDate: String,
) {
    companion object {
        /**
         * The window ends today and starts the given number of days earlier, both read from the
         * local clock; days = 7 puts the start seven calendar days before the end, and the time of
         * day is dropped.
         */
        fun build(limit: Int, days: Int): MostViewedAbstractsRequest {
            val now = LocalDateTime.now()
            val daysAgo = now.minusDays(days.toLong())

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val startDate = daysAgo.format(formatter)
            val endDate = now.format(formatter)

            return MostViewedAbstractsRequest(limit, startDate, endDate)
        }
    }
}
