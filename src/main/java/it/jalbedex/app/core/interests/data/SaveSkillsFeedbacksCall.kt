/*
 * Saves skill interests by passing only the ids of the given liked skills to the use case.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.skill.SkillWithFeedback

internal class SaveSkillsFeedbacksCall(
    private val viewModel: InterestsViewModel,
    private val skillsLiked: List<SkillWithFeedback>
) {
    suspend operator fun invoke() {
        viewModel.setSkillsInterestUseCase.invoke(
            skillIds = skillsLiked.map { it.skill.id }
        )
    }
}
