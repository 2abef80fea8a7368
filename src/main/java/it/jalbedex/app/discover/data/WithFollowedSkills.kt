/*
 * Replaces followed skills with the full list, paged and wrapped as data, ending any Loading state
 * set by withSkillsFollowedLoading.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.skill.SkillWithFeedback

fun DiscoverState.withFollowedSkills(
    skills: List<SkillWithFeedback>,
): DiscoverState {
    return copy(skillsWithFeedback = skills.toPagedList(0, true).toData())
}
