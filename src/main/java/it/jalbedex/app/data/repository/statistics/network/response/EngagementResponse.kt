/*
 * Moshi-mapped weekly engagement entry, turned into an Engagement only when unix_week, seconds and
 * goal are all present.
 */
package it.jalbedex.app.data.repository.statistics.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.statistics.Engagement

data class EngagementResponse(
    @Json(name = "unix_week") val unixWeek: Long? = null,
    @Json(name = "seconds") val seconds: Long? = null,
    @Json(name = "goal") val goal: Long? = null
) {
    /**
     * No field gets a default here: for example, an entry with seconds 3600 but no goal becomes
     * null and is discarded by the caller.
     */
    fun toEngagement(): Engagement? {
        if (unixWeek != null && seconds != null && goal != null) {
            return Engagement(
                seconds = seconds,
                goal = goal,
                unixWeek = unixWeek
            )
        }
        return null
    }
}
