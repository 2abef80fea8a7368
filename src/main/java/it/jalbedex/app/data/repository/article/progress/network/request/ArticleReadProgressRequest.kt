/*
 * Body for the read-progress call, giving the chapter reached instead of a seconds offset; keys
 * come from the @Json names.
 */
package it.jalbedex.app.data.repository.article.progress.network.request

import com.squareup.moshi.Json

data class ArticleReadProgressRequest(
    @Json(name = "article_id") val articleId: String,
    @Json(name = "chapter") val chapter: Int,
    @Json(name = "event_time") val eventTime: String
)
