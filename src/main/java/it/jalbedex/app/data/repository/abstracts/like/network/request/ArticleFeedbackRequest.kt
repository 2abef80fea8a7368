/*
 * Moshi request body for one article's feedback, turning the Feedback state into a numeric liked
 * value.
 */
package it.jalbedex.app.data.repository.abstracts.like.network.request

import com.squareup.moshi.Json

import it.jalbedex.app.entity.feedback.Feedback

data class ArticleFeedbackRequest(
    @Json(name = "article_id") val articleId: String,
    @Json(name = "liked") val liked: Int,
) {
    companion object {
        fun build(articleId: String, feedback: Feedback): ArticleFeedbackRequest =
            ArticleFeedbackRequest(
                articleId,
                when (feedback) {
                    Feedback.Dislike -> -1
                    Feedback.Empty -> 0
                    Feedback.Like -> 1
                }
            )
    }
}
