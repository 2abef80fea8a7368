/*
 * Stores each emitted media item as current by copying the view model's state through emit.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMediaCollector(
    private val viewModel: PathViewModel,
) : FlowCollector<Media> {
    override suspend fun emit(value: Media) {
        viewModel.emit { it.copy(current = value) }
    }
}
