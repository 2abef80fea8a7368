/*
 * Writes each received Media into the view model state's current field, replacing the earlier
 * value.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.flow.FlowCollector

class CurrentMediaCollector(
    private val viewModel: SkillViewModel,
) : FlowCollector<Media> {
    override suspend fun emit(value: Media) {
        viewModel.emit {
            it.copy(current = value)
        }
    }
}
