/*
 * Sealed set of one-off article outcomes: download results, library errors, missing audio and
 * sharing.
 */
package it.jalbedex.app.article.data

import android.content.Context
import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class ArticleEvent {
    data object DownloadCompleted : ArticleEvent()
    data class DownloadError(val error: JalbeDexException) : ArticleEvent()
    data class LibraryError(val error: JalbeDexException) : ArticleEvent()
    data object MissingAudio : ArticleEvent()

    /**
     * The share text is a function of Context, so it is built only where a Context is supplied.
     */
    data class Share(val text: (context: Context) -> String) : ArticleEvent()
}
