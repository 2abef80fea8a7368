/*
 * Closed set of one-off events: three error variants each wrapping a JalbeDexException, a share
 * request pairing a preview with its deep link, a URL to open, and download completion.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class AbstractEvent {

    data class MediaError(val error: JalbeDexException) : AbstractEvent()

    data class LibraryError(val error: JalbeDexException) : AbstractEvent()

    data class DownloadError(val error: JalbeDexException) : AbstractEvent()

    data class Share(
        val `abstract`: AbstractDetailPreview,
        val deepLink: String
    ) : AbstractEvent()

    data class OpenUrl(val url: String) : AbstractEvent()

    data object DownloadCompleted : AbstractEvent()
}
