/*
 * Loads skills with their feedback through the view model's search use case, always requesting
 * them in Discover order.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder

internal class FetchSkillsWithFeedback(
    private val viewModel: InterestsViewModel,
) {
    suspend operator fun invoke(): List<SkillWithFeedback> {
        return viewModel.searchSkillsInterestUseCase.invoke(
            order = SkillsOrder.Discover
        )
    }
}
