/*
 * Pairs a Skill with a Feedback value and a featured flag; mock() combines Skill.mock() with
 * Feedback.Like, not featured.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.feedback.Feedback

data class SkillWithFeedback(
    val skill: Skill,
    val feedback: Feedback,
    val isFeatured: Boolean,
) {
    companion object {
        fun mock(): SkillWithFeedback =
            SkillWithFeedback(Skill.mock(), Feedback.Like, false)
    }
}
