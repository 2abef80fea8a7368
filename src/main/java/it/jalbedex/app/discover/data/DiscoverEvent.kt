/*
 * Closed set of events: open an item by id to read or listen, share a Uri, or report a content or
 * feedback error.
 */
package it.jalbedex.app.discover.data

import android.net.Uri
import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Being sealed, a when over these subtypes can cover them all without an else branch.
 */
sealed class DiscoverEvent {
    data class Read(val id: String) : DiscoverEvent()
    data class Listen(val id: String) : DiscoverEvent()
    data object ContentError : DiscoverEvent()
    data class ShareOther(val uri: Uri) : DiscoverEvent()
    data class FeedbackError(val error: JalbeDexException) : DiscoverEvent()
}
