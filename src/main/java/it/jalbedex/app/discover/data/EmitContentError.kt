/*
 * Emits the content-error event, converted by toUIEvent, on the view model's events.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toUIEvent

internal suspend fun DiscoverViewModel.emitContentError() = events.emit(DiscoverEvent.ContentError.toUIEvent())
