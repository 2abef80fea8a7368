/*
 * Wraps a single article feedback entry in a list under the JSON key data.
 */
package it.jalbedex.app.data.repository.abstracts.like.network.request

import com.squareup.moshi.Json

import it.jalbedex.app.entity.feedback.Feedback

data class ArticleFeedbackListRequest(
    @Json(name = "data") val data: List<ArticleFeedbackRequest>
) {
    companion object {
        /**
         * Always produces a one-element list built from the given article id and feedback.
         */
        fun build(articleId: String, feedback: Feedback): ArticleFeedbackListRequest =
            ArticleFeedbackListRequest(
                listOf(ArticleFeedbackRequest.build(articleId, feedback))
            )
    }
}
