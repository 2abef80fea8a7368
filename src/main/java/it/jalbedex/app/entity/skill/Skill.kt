/*
 * Models a skill with text fields, an image reference, a slug, a publish state, a count of active
 * modules, like feedback, a nullable experiencePoint, and follow and featured flags.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback

data class Skill(
    val id: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val slug: String,
    val publishState: EPublishState,
    val activeSkillModules: Int,
    val likes: Feedback,
    val experiencePoint: Int?,
    val follow: Boolean,
    val isFeatured: Boolean
) {
    companion object {
        /**
         * Named arguments let this sample list fields out of declaration order; experiencePoint,
         * the only nullable field, is set to 400 here.
         */
        fun mock() = Skill(
            id = "id",
            title = "Title Title Title",
            subtitle = "Subtitle Subtitle Subtitle",
            image = "",
            slug = "slug",
            activeSkillModules = 5,
            publishState = EPublishState.PUBLISHED,
            likes = Feedback.Like,
            experiencePoint = 400,
            follow = true,
            isFeatured = true
        )
    }
}
