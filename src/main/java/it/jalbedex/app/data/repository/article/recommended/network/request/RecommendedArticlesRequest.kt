/*
 * Moshi turns this into JSON with the keys limit and current_article, and the current article id
 * may be null.
 */
package it.jalbedex.app.data.repository.article.recommended.network.request

import com.squareup.moshi.Json

data class RecommendedArticlesRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "current_article") val currentMediaId: String?
)
