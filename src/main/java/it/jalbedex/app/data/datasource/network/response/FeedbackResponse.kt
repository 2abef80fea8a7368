/*
 * Holds a feedback record as parsed by Moshi, with every field nullable and null by default. It is
 * not converted to a domain type.
 */
package it.jalbedex.app.data.datasource.network.response

import com.squareup.moshi.Json

data class FeedbackResponse(
    @Json(name = "score")
    val score: Int? = null,
    @Json(name = "user_id")
    val userId: Int? = null,
    @Json(name = "review")
    val review: String? = null,
    @Json(name = "book_id")
    val bookId: String? = null,
    @Json(name = "liked")
    val liked: Int? = null,
) {
}
