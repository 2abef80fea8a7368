/*
 * Moshi-mapped category entry of the statistics reply, turned into a CategoryStatistics only when
 * both of its fields arrived.
 */
package it.jalbedex.app.data.repository.statistics.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.statistics.CategoryStatistics

data class CategoryStatisticsResponse(
    @Json(name = "category_id") val categoryId: String? = null,
    @Json(name = "seconds") val seconds: Long? = null
) {
    /**
     * Returns null if either JSON field was absent or null, so a caller using mapNotNull simply
     * drops that entry.
     */
    fun toCategoryStatistics(): CategoryStatistics? {
        if (this.categoryId != null && this.seconds != null) {
            return CategoryStatistics(
                categoryId = this.categoryId,
                seconds = this.seconds
            )
        }
        return null
    }
}
