/*
 * Builds a book-list request that holds an order code plus optional paging values. Callers pass an
 * Order to build, which turns it into the integer code that the constructor stores.
 */
package it.jalbedex.app.data.repository.skill.network.request

import it.jalbedex.app.entity.filter.Order

open class BooksOtherRequest(
    val order: Int,
    val limit: Int? = null,
    val offset: Int? = null,
) {
    companion object {
        fun build(
            order: Order,
            limit: Int? = null,
            offset: Int? = null,
        ): BooksOtherRequest {
            return BooksOtherRequest(order.toCode(), limit, offset)
        }

        /**
         * Each Order maps to a fixed integer code, so LastProgress gives 5. Discover is set to
         * 100, outside the 0–5 run of the others.
         */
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
