/*
 * Holds a skill id and a count as parsed by Moshi from JSON.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.Match

data class MatchResponse(
    @Json(name = "skill_id")
    val skillId: Int? = null,
    @Json(name = "num")
    val num: Int? = null
) {
    /**
     * Yields null unless both skillId and num are present.
     */
    fun toMatch() =
        if (skillId != null && num != null)
            Match(skillId, num)
        else null
}
