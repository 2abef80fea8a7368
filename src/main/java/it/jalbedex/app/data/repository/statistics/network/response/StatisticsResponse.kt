/*
 * Top-level body of the engagements call, mapped by Moshi and turned into the Statistics entity by
 * toEngagements. That conversion yields null unless all six fields other than completedBooks and
 * xps are present.
 */
package it.jalbedex.app.data.repository.statistics.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.statistics.Statistics

data class StatisticsResponse(
        @Json(name = "current_goal") val currentGoal: Long? = null,
        @Json(name = "current_week_number") val currentWeek: Long? = null,
        @Json(name = "total_engagement") val totalEngagement: Long? = null,
        @Json(name = "started_the_updates") val startedTheUpdates: Int? = null,
        @Json(name = "engagements") val engagements: List<EngagementResponse>? = null,
        @Json(name = "category_engagements") val categoryStatistics: List<CategoryStatisticsResponse>? = null,
        @Json(name = "completed_books") val completedBooks: Int? = null,
        @Json(name = "xps") val xps: Int? = null
) {
    fun toEngagements(): Statistics? {
        if (currentGoal != null && currentWeek != null && totalEngagement != null
                && startedTheUpdates != null && engagements != null && categoryStatistics != null) {
            return Statistics(
                    totalEngagement = totalEngagement,
                    currentGoal = currentGoal,
                    currentWeek = currentWeek,
                    startedTheUpdates = startedTheUpdates,
                    engagements = engagements.mapNotNull { it.toEngagement() },
                    categories = categoryStatistics.mapNotNull { it.toCategoryStatistics() },
                    completedBooks = completedBooks ?: 0,
                    xps = xps ?: 0
            )
        }
        return null
    }
}
