/*
 * Builds the JSON body for the series search by turning the domain order into the numeric code the
 * endpoint expects, and passes limit and offset through unchanged.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder

data class SeriesSearchRequest(
    @Json(name = "order")
    val order: Int,
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "offset")
    val offset: Int,
) {
    companion object {
        fun build(
            order: AbstractSeriesOrder,
            limit: Int,
            offset: Int,
        ): SeriesSearchRequest {
            return SeriesSearchRequest(
                order = order.toCode(),
                limit = limit,
                offset = offset,
            )
        }

        /**
         * The when has no else branch, so a new AbstractSeriesOrder case stops compilation here
         * until it gets a code. For example, PublishedAsc is sent as 1.
         */
        private fun AbstractSeriesOrder.toCode(): Int {
            return when (this) {
                AbstractSeriesOrder.PublishedDesc -> 0
                AbstractSeriesOrder.PublishedAsc -> 1
            }
        }
    }
}
