/*
 * Lists the states a download can be in; only Downloading carries data, an integer progress.
 */
package it.jalbedex.app.entity.download

sealed class DownloadStatus {
    data object ReadyToDownload : DownloadStatus()
    data object Starting : DownloadStatus()
    data class Downloading(val progress: Int) : DownloadStatus()
    data object Completed : DownloadStatus()
    data object Fail : DownloadStatus()
}
