/*
 * Holds the decoded skills payload and converts it into Skill entities.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.Skill

data class SkillsResponse(
    @Json(name = "skills") val skills: List<SkillResponse>? = null,
    @Json(name = "featured") val skillsCorporate: List<String>? = null
) {
    /**
     * A skill whose id appears in the featured list gets isFeatured = true, and a null skills list
     * yields an empty list.
     */
    fun toSkills(): List<Skill> = skills?.mapNotNull {
        skillsCorporate?.let { corp ->
            if (corp.contains(it.skill?.id)) it.toSkill(isFeatured = true)
            else it.toSkill()
        } ?: it.toSkill()
    } ?: emptyList()
}
