/*
 * Holds weekly engagement, goal, per-category listening seconds, completed books and XP. toDetail
 * turns it into a StatisticsDetail by resolving each category id against a given list of
 * categories with feedback. Every other value is passed through unchanged. mock builds a fixed
 * sample.
 */
package it.jalbedex.app.entity.statistics

import it.jalbedex.app.entity.category.CategoryWithFeedback

/**
 * The main statistics object
 */
data class Statistics(
    val currentWeek: Long,
    val currentGoal: Long,
    val totalEngagement: Long,
    val startedTheUpdates: Int,
    val engagements: List<Engagement>,
    val categories: List<CategoryStatistics>,
    val completedBooks: Int,
    val xps: Int
) {
    /**
     *  Init a statistics detail object with the categories with feedback
     */
    fun toDetail(categories: List<CategoryWithFeedback>): StatisticsDetail {
        // Category entries whose id has no match in the given list are dropped, and when ids
        // repeat the first match wins. For example, the two mock entries both use id "id", so they
        // give two details if a category with that id is passed and none otherwise.
        return StatisticsDetail(
            currentWeek = currentWeek,
            currentGoal = currentGoal,
            totalEngagement = totalEngagement,
            startedTheUpdates = startedTheUpdates,
            engagements = engagements,
            categories = this.categories.mapNotNull { statistics ->
                categories.firstOrNull { it.category.id == statistics.categoryId }?.let {
                    CategoryDetailStatistics(
                        category = it,
                        seconds = statistics.seconds
                    )
                }
            },
            completedBooks = completedBooks,
            xps = xps,
            categoriesWithFeedback = categories
        )
    }

    companion object {
        /**
         * The seconds argument feeds only the single weekly engagement; every other value is
         * fixed.
         */
        fun mock(seconds: Long): Statistics {
            return Statistics(
                currentWeek = 1,
                currentGoal = 3600, // 1 hour
                totalEngagement = 6000,
                startedTheUpdates = 3,
                engagements = listOf(
                    Engagement.mock(seconds)
                ),
                categories = listOf(
                    CategoryStatistics.mock(),
                    CategoryStatistics.mock()
                ),
                completedBooks = 30,
                xps = 350 * 5
            )
        }
    }
}
