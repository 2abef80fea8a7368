/*
 * It has the same JSON shape as the recommended request: a limit plus a current article id that
 * may be null.
 */
package it.jalbedex.app.data.repository.article.recommended.network.request

import com.squareup.moshi.Json

data class SuggestedArticlesRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "current_article") val currentArticleId: String?
)
