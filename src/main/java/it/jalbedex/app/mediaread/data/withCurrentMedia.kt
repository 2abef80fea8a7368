/*
 * Stores the given media, wrapped by toData, in lastCurrent and keeps all other fields.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media

internal fun MediaReadState.withCurrentMedia(current: Media): MediaReadState {
    return copy(
        lastCurrent = current.toData()
    )
}
