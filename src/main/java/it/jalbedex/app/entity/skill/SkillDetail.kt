/*
 * Holds the full detail of one skill, including its modules, as a data class value; mock assembles
 * a fixed sample whose module list is three SkillModule.mock() results.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.content.EPublishState

/**
 * experiencePoint is the only nullable field; the generated equals compares every field, including
 * the nested skillModule list.
 */
data class SkillDetail(
    val id: String,
    val title: String,
    val slug: String,
    val subtitle: String,
    val image: String,
    val totalAbstracts: Int,
    val benefits: String,
    val description: String,
    val publishState: EPublishState,
    val activeSkillModules: Int,
    val likes: Int,
    val experiencePoint: Int?,
    val skillModule: List<SkillModule>,
    val guestDescription: String,
    val follow: Boolean,
    val isFeatured: Boolean,
) {
    companion object {
        /**
         * Each call builds fresh instances, so the three modules are distinct objects and changing
         * one module's mutable fields leaves the others untouched.
         */
        fun mock() = SkillDetail(
            id = "id",
            title = "Title Title Title",
            slug = "slug",
            subtitle= "Subtitle Subtitle Subtitle",
            image = "",
            totalAbstracts = 10,
            benefits = "",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            publishState = EPublishState.PUBLISHED,
            activeSkillModules = 5,
            likes = 0,
            experiencePoint = 500,
            skillModule = listOf(SkillModule.mock(), SkillModule.mock(), SkillModule.mock()),
            guestDescription = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            follow = true,
            isFeatured = false,
        )
    }
}
