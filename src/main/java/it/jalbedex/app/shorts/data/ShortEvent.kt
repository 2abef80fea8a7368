/*
 * A closed set of events: sharing an optional Uri, or reporting a library error.
 */
package it.jalbedex.app.shorts.data

import android.net.Uri
import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class ShortEvent {

    data class Share(val uri: Uri?) : ShortEvent()

    data class LibraryError(val error: JalbeDexException) : ShortEvent()
}
