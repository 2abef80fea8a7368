/*
 * Moshi request item holding one category's feedback, with the JSON keys category_id and liked.
 */
package it.jalbedex.app.data.repository.category.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.feedback.Feedback

data class CategoryFeedbackRequest(
    @Json(name = "category_id")
    val categoryId: String? = null,
    @Json(name = "liked")
    val liked: Int? = null
) {
    companion object {
        /**
         * Maps Feedback to a signed integer: Dislike gives -1, Empty 0 and Like 1. For example,
         * build("7", Feedback.Like) gives category_id 7 and liked 1.
         */
        fun build(categoryId: String, feedback: Feedback): CategoryFeedbackRequest {
            return CategoryFeedbackRequest(
                categoryId = categoryId,
                liked = when (feedback) {
                    Feedback.Dislike -> -1
                    Feedback.Empty -> 0
                    Feedback.Like -> 1
                }
            )
        }
    }
}
