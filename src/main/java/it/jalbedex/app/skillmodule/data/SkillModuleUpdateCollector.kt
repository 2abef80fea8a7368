/*
 * Final collector that passes non-empty update lists to the view model's updateAbstract. Empty
 * lists, including the first baseline emission, are dropped.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

class SkillModuleUpdateCollector(
    private val viewModel: SkillModuleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            viewModel.updateAbstract(value)
        }
    }
}
