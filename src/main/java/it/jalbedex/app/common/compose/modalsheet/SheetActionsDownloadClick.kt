/*
 * Handles a download tap: allowed content flips the shared flag and then picks the completed or
 * the regular callback by status, while other content opens the subscription screen.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.MutableState
import it.jalbedex.app.entity.download.DownloadStatus

internal fun sheetActionsDownloadClick(
  freeContentOrPremium: Boolean,
  downloadStatus: DownloadStatus,
  onDownloadCompletedClicked: () -> Unit,
  onDownloadClicked: () -> Unit,
  openSubscription: () -> Unit,
  showDownload: MutableState<Boolean>,
) {
  if (freeContentOrPremium) {
    showDownload.value = !showDownload.value
    // Only Completed takes the completed callback, and any other status falls through to
    // onDownloadClicked.
    if (downloadStatus == DownloadStatus.Completed) {
      onDownloadCompletedClicked()
    } else {
      onDownloadClicked()
    }
  } else {
    openSubscription()
  }
}
