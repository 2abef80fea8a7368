/*
 * Statistics after category ids have been resolved. Each category entry pairs a
 * CategoryWithFeedback with its listened seconds. The whole list given to Statistics.toDetail is
 * also kept, unfiltered, in categoriesWithFeedback.
 */
package it.jalbedex.app.entity.statistics

import it.jalbedex.app.entity.category.CategoryWithFeedback

/**
 * Statistics with the categories resolved to their details and feedback
 */
data class StatisticsDetail(
    val currentWeek: Long,
    val currentGoal: Long,
    val totalEngagement: Long,
    val startedTheUpdates: Int,
    val engagements: List<Engagement>,
    val categories: List<CategoryDetailStatistics>,
    val completedBooks: Int,
    val xps: Int,
    val categoriesWithFeedback: List<CategoryWithFeedback>
) {
    companion object {
        /**
         * Fixed sample whose only input, seconds, goes to the single weekly engagement. Its two
         * category entries are built apart from the one-element categoriesWithFeedback list, not
         * derived from it.
         */
        fun mock(seconds: Long): StatisticsDetail {
            return StatisticsDetail(
                currentWeek = 1,
                currentGoal = 3600, // 1 hour
                totalEngagement = 6000,
                startedTheUpdates = 3,
                engagements = listOf(
                    Engagement.mock(seconds)
                ),
                categories = listOf(
                    CategoryDetailStatistics.mock(),
                    CategoryDetailStatistics.mock()
                ),
                completedBooks = 29,
                xps = 350 * 13,
                categoriesWithFeedback = listOf(CategoryWithFeedback.mock())
            )
        }
    }
}
