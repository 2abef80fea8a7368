/*
 * Closed set of download events that the download manager sends to collectors.
 */
package it.jalbedex.app.domain.usecase.download

sealed class DownloadAction {
    data object Download : DownloadAction()
    data object DownloadCompleted : DownloadAction()
    data object DownloadRemoved : DownloadAction()
}
