/*
 * Replacement for the Fetch download library's DownloadNotification (not served by any
 * registry), written from the app's calls: what a download's notification shows.
 */
package com.tonyodev.fetch2

class DownloadNotification internal constructor(download: Download) {

    /** The actions of a notification; value is what the notification's intent carries. */
    enum class ActionType(internal val value: Int) {
        PAUSE(0), RESUME(1), DELETE(2), CANCEL(4), RETRY(5)
    }

    val notificationId: Int = download.id
    val groupId: Int = download.group
    val namespace: String = download.namespace
    val status: Status = download.status
    val progress: Int = download.progress

    val isDownloading get() = status == Status.DOWNLOADING
    val isPaused get() = status == Status.PAUSED
    val isCompleted get() = status == Status.COMPLETED
    val isFailed get() = status == Status.FAILED
    val isOnGoingNotification get() = status == Status.QUEUED || status == Status.DOWNLOADING
    val progressIndeterminate get() = progress < 0
}
