/*
 * Parses featured books JSON into a BooksFeatured entity, replacing missing fields with empty or
 * zero defaults.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.BooksFeatured

data class BooksFeaturedResponse(
    @Json(name = "books") val booksFeaturedResponse: List<AbstractResponse>? = null,
    @Json(name = "tot") val totBooksResponse: Int? = null,
    @Json(name = "ranks") val ranks: Map<String, Int>? = null
) {
    fun toBooksFeatured() = BooksFeatured(
        booksFeaturedResponse?.mapNotNull { it.toAbstract() } ?: emptyList(),
        totBooksResponse ?: 0,
        ranks ?: emptyMap()
    )
}
