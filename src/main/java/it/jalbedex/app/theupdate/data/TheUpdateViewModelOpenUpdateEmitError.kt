/*
 * Sends one ContentError event, wrapped by toUIEvent, into the shared flow; emit may suspend while
 * its buffer is full.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitContentError(events: MutableSharedFlow<UIEvent<TheUpdateEvent>>) = events.emit(TheUpdateEvent.ContentError.toUIEvent())
