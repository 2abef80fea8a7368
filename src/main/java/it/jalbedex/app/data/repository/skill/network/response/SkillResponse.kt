/*
 * Converts a parsed skill response, with its xp and follow fields, into a Skill entity, or into
 * null when any required field is missing. The image is chosen the same way as in the preview
 * mapping: a thumb picked by isDensityMoreThanTwo(), then translation.img. The publish state comes
 * from PublishStateParser.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.data.datasource.network.response.publish.PublishStateParser
import it.jalbedex.app.domain.ext.isDensityMoreThanTwo
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Skill

data class SkillResponse(
        @Json(name = "skill")
        val skill: SkillDataResponse? = null,
        @Json(name = "xp")
        val experiencePoint: Int? = null,
        @Json(name = "follow")
        val follow: Boolean? = null
) {
    /**
     * isFeatured is not read from the payload; it is passed straight into the Skill.
     */
    fun toSkill(isFeatured: Boolean = false): Skill? {
        val skillId = skill?.id
        val title = skill?.translation?.title
        val skillSlug = skill?.translation?.slug
        val subTitle = skill?.translation?.subtitle
        val imageUrl =
            (if (isDensityMoreThanTwo()) skill?.translation?.thumbs?.rectangularImage
            else skill?.translation?.thumbs?.rectangularSmallImage) ?: skill?.translation?.img
        val activeModules = skill?.translation?.activeSkillModules
        val feedback = skill?.translation?.likes
        // A null result from the parser makes the whole mapping return null.
        val publishState = PublishStateParser.parse(skill?.translation?.publishState)


        // Unlike the preview, the image is required here; only subTitle, experiencePoint and
        // follow may be absent, with follow defaulting to false.
        return if (skillId != null && title != null && imageUrl != null && publishState != null &&
                activeModules != null && feedback != null && skillSlug != null
        ) {
            Skill(
                skillId,
                title,
                subTitle ?: "",
                imageUrl,
                skillSlug,
                publishState,
                activeModules,
                when (feedback) {
                    // Any other likes value, for example 5 or -2, maps to Feedback.Empty, the same
                    // as 0.
                    1 -> Feedback.Like
                    0 -> Feedback.Empty
                    -1 -> Feedback.Dislike
                    else -> Feedback.Empty
                },
                experiencePoint,
                follow ?: false,
                isFeatured
            )
        } else {
            null
        }
    }
}
