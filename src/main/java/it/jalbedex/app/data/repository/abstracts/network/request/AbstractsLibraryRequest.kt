/*
 * Holds optional paging values for a library request, created through a companion factory.
 */
package it.jalbedex.app.data.repository.abstracts.network.request

import it.jalbedex.app.entity.filter.Order

open class AbstractsLibraryRequest(
    val limit: Int?,
    val offset: Int?,
) {
    companion object {
        /**
         * Both arguments default to null, so build() gives a request with no limit or offset.
         */
        fun build(limit: Int? = null, offset: Int? = null): AbstractsLibraryRequest {
            return AbstractsLibraryRequest(
                limit,
                offset,
            )
        }

        /**
         * Maps each Order to a fixed integer code, e.g. Discover to 100.
         */
        private fun Order.toCode() = when (this) {
            Order.PublishedDesc  -> 0
            Order.PublishedAsc   -> 1
            Order.AlphaAsc       -> 2
            Order.AlphaDesc      -> 3
            Order.Recommended    -> 4
            Order.Discover       -> 100
            Order.LastProgress   -> 5
        }
    }
}
