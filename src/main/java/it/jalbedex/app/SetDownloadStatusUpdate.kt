/*
 * Copies the given state, replacing only downloadStatus with the status held by this update.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.download.DownloadStatus

class SetDownloadStatusUpdate(
    private val downloadStatus: DownloadStatus
) {
    operator fun invoke(
        state: JalbeDexState
    ): JalbeDexState = state.copy(
        downloadStatus = downloadStatus
    )
}
