/*
 * Joins a full category with its feedback; mock combines the category placeholder with a Like.
 */
package it.jalbedex.app.entity.category

import it.jalbedex.app.entity.feedback.Feedback

data class CategoryWithFeedback(
    val category: Category,
    val feedback: Feedback
) {
    companion object {
        fun mock() = CategoryWithFeedback(
            category = Category.mock(),
            feedback = Feedback.Like
        )
    }
}
