/*
 * Pairs a category id with feedback and computes which pairs changed between two lists.
 */
package it.jalbedex.app.entity.category

import it.jalbedex.app.entity.feedback.Feedback

data class CategoryFeedback(
    val categoryId: String,
    val feedback: Feedback
) {
    companion object {
        /**
         * Keeps each new entry whose id is missing from old or whose first old match differs; for
         * old A=Like and new A=Like, B, it returns only B.
         */
        fun getDiff(
            old: List<CategoryFeedback>,
            new: List<CategoryFeedback>
        ): List<CategoryFeedback> = new.filter { newCf ->
            old.find { it.categoryId == newCf.categoryId }
                ?.takeIf { it == newCf } == null
        }
    }
}
