/*
 * Library events: an error to show as feedback, or a share of a URI that may be null.
 */
package it.jalbedex.app.library.data

import android.net.Uri
import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class LibraryEvent {
  data class FeedbackError(val error: JalbeDexException) : LibraryEvent()
  data class Share(val uri: Uri?) : LibraryEvent()
}
