/*
 * Body for the listen-progress call; Moshi writes each field under the snake_case key named in its
 * @Json annotation.
 */
package it.jalbedex.app.data.repository.article.progress.network.request

import com.squareup.moshi.Json

data class ArticleAudioProgressRequest(
    @Json(name = "article_id") val articleId: String,
    @Json(name = "event_time") val eventTime: String,
    @Json(name = "seconds") val seconds: Int
)
