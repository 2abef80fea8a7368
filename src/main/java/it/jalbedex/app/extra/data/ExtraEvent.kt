/*
 * Closed set of events: one carries nothing, the others a JalbeDexException or an
 * android.graphics.Point.
 */
package it.jalbedex.app.extra.data

import android.graphics.Point

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class ExtraEvent {
    data object FirstPageLoaded: ExtraEvent()
    data class LibraryError(val error: JalbeDexException): ExtraEvent()
    data class LibraryOn(val point: Point): ExtraEvent()
}
