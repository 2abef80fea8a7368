package it.jalbedex.app.core.series.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class SeriesEvent {
    /**
     * Carries the failing JalbeDexException; the event itself adds no other data.
     */
    data class LibraryError(val error: JalbeDexException) : SeriesEvent()
}
