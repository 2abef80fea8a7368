/*
 * Holds search parameters with filter progress and sort order already turned into integer codes.
 * build is the entry point: it maps the domain enums through the private helpers and passes every
 * other argument through unchanged.
 */
package it.jalbedex.app.data.datasource.network.request

import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order

open class SearchRequest(
    val text: String,
    val tags: List<String>,
    val categories: List<String>,
    val progress: List<Int>,
    val order: Int,
    val limit: Int? = null,
    val offset: Int? = null,
    val skills: List<Int>? = null,
    val ids: List<String>? = null,
) {

    companion object {

        fun build(
            text: String,
            tags: List<String>,
            categories: List<String>,
            progress: List<FilterProgress>,
            order: Order,
            limit: Int? = null,
            offset: Int? = null,
            skills: List<Int>? = null,
            ids: List<String>? = null,
        ): SearchRequest = SearchRequest(
            text = text,
            tags = tags,
            categories = categories,
            progress = progress.map(::toProgressValue),
            order = toCode(order),
            limit = limit,
            offset = offset,
            skills = skills,
            ids = ids,
        )

        /**
         * Keeps list order and duplicates. For example, [Started, Finished] becomes [1, 2].
         */
        private fun toProgressValue(progress: FilterProgress): Int = when (progress) {
            FilterProgress.ToStart -> 0
            FilterProgress.Started -> 1
            FilterProgress.Finished -> 2
        }

        /**
         * Codes run 0 to 5 in declaration order, except Discover, which is sent as 100.
         */
        private fun toCode(order: Order): Int = when (order) {
            Order.PublishedDesc -> 0
            Order.PublishedAsc -> 1
            Order.AlphaAsc -> 2
            Order.AlphaDesc -> 3
            Order.Recommended -> 4
            Order.LastProgress -> 5
            Order.Discover -> 100
        }
    }
}
