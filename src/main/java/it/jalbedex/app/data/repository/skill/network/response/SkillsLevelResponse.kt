/*
 * Wraps the decoded levels list and converts it to Level entities.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.skill.Level

data class SkillsLevelResponse(
    @Json(name = "levels") val levelsResponse: List<LevelResponse>? = null
) {
    fun toSkillsLevel(): List<Level>? {
        // Levels whose toLevel() gives null are dropped. A missing list returns null, not an empty
        // list.
        return levelsResponse?.mapNotNull { levelsResponse ->
            levelsResponse.toLevel()
        }
    }
}
