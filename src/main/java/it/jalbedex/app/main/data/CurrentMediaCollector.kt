/*
 * Copies each media value collected from the flow, null included, into the model's state as
 * currentMedia.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMediaCollector(private val model: MainViewModel) : FlowCollector<Media?> {
    override suspend fun emit(media: Media?) {
        model.emit { copy(currentMedia = media) }
    }
}
