/*
 * Maps a parsed skill payload to a SkillPreview, or returns null unless the id, title and icon are
 * all present.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.skill.SkillPreview

data class SkillPreviewResponse(
    @Json(name = "skill")
    val skill: SkillDataResponse? = null
) {
    fun toSkillPreview(): SkillPreview? {
        val title = skill?.translation?.title
        // Uses rectangularImage when isDensityMoreThanTwo() is true, otherwise
        // rectangularSmallImage; if the chosen thumb is null, falls back to translation.img.
        val imageUrl =
                (if (isDensityMoreThanTwo()) skill?.translation?.thumbs?.rectangularImage
                else skill?.translation?.thumbs?.rectangularSmallImage)
                    ?: skill?.translation?.img
        val skillId = skill?.id
        val skillLevel = skill?.icon

        // The image is optional here: a missing one becomes an empty string.
        return if (skillId != null && title != null && skillLevel != null) {
            SkillPreview(
                skillId,
                title,
                skillLevel,
                imageUrl ?: ""
            )
        } else {
            null
        }
    }
}
