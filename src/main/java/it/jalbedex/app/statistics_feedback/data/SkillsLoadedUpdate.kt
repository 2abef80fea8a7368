/*
 * Builds the state after skills load: both skill lists get the same data, diffs are cleared, liked
 * skills stored.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback
import kotlinx.coroutines.Deferred

suspend fun StatisticsFeedbackState.skillsLoadedUpdate(
    skills: List<SkillWithFeedback>,
    levelsSkill: Deferred<List<Level>>,
    skillsLiked: List<SkillWithFeedback>,
) = copy(
    skillsSource = skills.toData(),
    skills = skills.toData(),
    skillsLiked = skillsLiked,
    skillsDiffs = emptyList(),
    levelsSkill = levelsSkill.await().toData(),
)
