/*
 * Defines the closed set of quote events: four share targets carrying a message and Uri, plus an
 * error wrapper.
 */
package it.jalbedex.app.quote.data

import android.net.Uri
import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sealed, so a when over these five subclasses can be exhaustive without an else branch.
 */
sealed class QuoteEvent {
    data class ShareFacebook(val message: String, val uri: Uri) : QuoteEvent()
    data class ShareTwitter(val message: String, val uri: Uri) : QuoteEvent()
    data class ShareInstagram(val message: String, val uri: Uri) : QuoteEvent()
    data class ShareOther(val message: String, val uri: Uri) : QuoteEvent()
    data class FeedbackError(val error: JalbeDexException) : QuoteEvent()
}
