/*
 * Converts one parsed feedback entry into a domain CategoryFeedback with a like, dislike or empty
 * state.
 */
package it.jalbedex.app.data.repository.category.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.feedback.Feedback

data class CategoryWithFeedbackResponse(
    @Json(name = "category_id") val categoryId: String? = null,
    @Json(name = "liked") val liked: Int? = null,
) {
    fun toCategoryFeedback(): CategoryFeedback? {
        val liked = liked
        // Only 1, 0 and -1 map to a state; any other value, or a missing one, gives null.
        val state = when (liked) {
            1 -> {
                Feedback.Like
            }
            0 -> {
                Feedback.Empty
            }
            -1 -> {
                Feedback.Dislike
            }
            else -> {
                null
            }
        }
        val categoryId = categoryId
        // A missing category id or an unknown state makes the result null.
        return if (categoryId == null || state == null)
            null else CategoryFeedback(categoryId, state)
    }
}
