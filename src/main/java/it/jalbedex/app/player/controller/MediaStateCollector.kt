/*
 * Mirrors each emitted media into the controller's state. A non-null media is wrapped with toData,
 * while null resets the media field to LazyData.Empty.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.flow.FlowCollector

internal class MediaStateCollector(private val controller: PlayerController) : FlowCollector<Media?> {
  override suspend fun emit(value: Media?) {
    controller.emit { it.copy(media = value?.toData() ?: LazyData.Empty) }
  }
}
