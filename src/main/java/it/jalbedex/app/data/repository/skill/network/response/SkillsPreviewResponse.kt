/*
 * Wraps decoded skill previews and converts them to SkillPreview entities.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.skill.SkillPreview

data class SkillsPreviewResponse(
    @Json(name = "skills") val skills: List<SkillPreviewResponse>? = null
) {
    fun toSkillsPreview(): List<SkillPreview> {
        // Unlike the level and match wrappers, a missing skills list gives an empty list. Failed
        // conversions are dropped.
        return skills?.mapNotNull { skillsResponse ->
            skillsResponse.toSkillPreview()
        } ?: emptyList()
    }
}
