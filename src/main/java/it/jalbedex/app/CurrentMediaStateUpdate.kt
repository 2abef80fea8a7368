/*
 * Copies the state, replacing currentMedia with the given media converted via toData.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media

internal fun JalbeDexState.updateWithCurrentMedia(current: Media): JalbeDexState = copy(
  currentMedia = current.toData()
)
