/*
 * Forwards each non-empty list of updates to the view model's updateAbstract. Empty lists are
 * ignored, so an empty emission triggers no update.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

class UpdateCollector(
    private val viewModel: SkillViewModel,
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            viewModel.updateAbstract(value)
        }
    }
}
