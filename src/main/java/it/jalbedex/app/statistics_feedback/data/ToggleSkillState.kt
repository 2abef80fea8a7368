/*
 * Copies the state, replacing the skill list and the liked-skills list that commitSkillsFeedbacks
 * subtracts from the new like count.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillWithFeedback

internal fun StatisticsFeedbackState.toggleSkillState(
    skills: LazyData<List<SkillWithFeedback>>,
    skillsLiked: List<SkillWithFeedback>
) = copy(
    skills = skills,
    skillsLiked = skillsLiked,
)
