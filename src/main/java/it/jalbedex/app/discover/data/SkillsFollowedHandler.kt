/*
 * Reacts to skills-followed events by refreshing the view model with the skills and their
 * feedback; every other action type is ignored.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.usecase.skills.SkillsFollowedAction

internal class SkillsFollowedHandler(private val viewModel: DiscoverViewModel) : suspend (SkillsFollowedAction) -> Unit {

    override suspend fun invoke(event: SkillsFollowedAction) {
        when (event) {
            is SkillsFollowedAction.SkillsFollowed -> viewModel.refreshSkillsFollowed(event.skillsWithFeedback)
            else -> Unit
        }
    }
}
