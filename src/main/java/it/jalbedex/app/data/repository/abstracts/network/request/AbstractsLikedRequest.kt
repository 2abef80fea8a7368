/*
 * Paged request for liked abstracts that carries the sort Order as an integer code next to
 * optional limit and offset.
 */
package it.jalbedex.app.data.repository.abstracts.network.request

import it.jalbedex.app.entity.filter.Order

open class AbstractsLikedRequest(
    val order: Int,
    val limit: Int?,
    val offset: Int?,
) {
    companion object {
        /**
         * Converts the order up front, e.g. build(Order.AlphaAsc) gives order 2 with null limit
         * and offset.
         */
        fun build(order: Order, limit: Int? = null, offset: Int? = null): AbstractsLikedRequest {
            return AbstractsLikedRequest(
                order.toCode(),
                limit,
                offset,
            )
        }

        private fun Order.toCode() = when (this) {
            Order.PublishedDesc -> 0
            Order.PublishedAsc -> 1
            Order.AlphaAsc -> 2
            Order.AlphaDesc -> 3
            Order.Recommended -> 4
            Order.Discover -> 100
            Order.LastProgress -> 5
        }
    }
}
