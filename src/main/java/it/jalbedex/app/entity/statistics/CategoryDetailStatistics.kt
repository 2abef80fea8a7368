package it.jalbedex.app.entity.statistics

import it.jalbedex.app.entity.category.CategoryWithFeedback

/**
 * A detailed category statistic object. Contains the object category with feedbacks [CategoryWithFeedback] and the number of listened seconds in it
 */
data class CategoryDetailStatistics(
    val category: CategoryWithFeedback,
    val seconds: Long
) {
    companion object {
        /**
         * Fixed sample built on CategoryWithFeedback.mock(); 400 seconds is 6 min 40 s of
         * listening.
         */
        fun mock(): CategoryDetailStatistics {
            return CategoryDetailStatistics(
                category = CategoryWithFeedback.mock(),
                seconds = 400
            )
        }
    }
}
