/*
 * Holds the followed-skills list that SkillsFollowedEventManager emits as a UI event.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.entity.skill.SkillWithFeedback

sealed class SkillsFollowedAction {
    data class SkillsFollowed(val skillsWithFeedback: List<SkillWithFeedback>): SkillsFollowedAction()
}
