/*
 * Marks the skill as favourite by running the use case on Dispatchers.Default, then rewrites the
 * skill data with isFavourite set and logs SkillLiked to all providers. Nothing is emitted or
 * logged if the state holds no data.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddSkillToFavouriteAction(
    private val viewModel: SkillViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) { viewModel.addSkillToFavouriteUseCase(id) }
        val currentSkillData = viewModel.state.data.dataOrNull() ?: return
        val previous = viewModel.state.data.currentOrPrevious()
        // Toggles the previous updateUI flag, so true becomes false; with no previous value it is
        // false.
        val updateUI = previous?.let { !it.updateUI } ?: false
        viewModel.emit {
            it.copy(
                data = SkillData(
                    skill = currentSkillData.skill.copy(isFavourite = true),
                    updateUI = updateUI
                ).toData()
            )
        }
        viewModel.logAnalyticsEventUseCase(AnalyticsEvent.SkillLiked, EAnalyticsProvider.ALL)
    }
}
