/*
 * Holds an article plus its abstracts, which are read from the JSON key "books".
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class ArticleDetailResponse(
    @Json(name = "article") val article: ArticleResponse? = null,
    @Json(name = "books") val abstracts: List<AbstractResponse>? = null
)
