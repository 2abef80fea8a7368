package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.MutableState
import it.jalbedex.app.entity.download.DownloadStatus
import kotlinx.coroutines.CoroutineScope

// Click handler for the download action; forwards its captured values to the sheet's lambda body.
internal class SheetActionsSynthetic10(
  private val scope: CoroutineScope,
  private val flag: Boolean,
  private val status: DownloadStatus,
  private val onDownloadCompletedClicked: () -> Unit,
  private val onDownloadClicked: () -> Unit,
  private val openSubscription: () -> Unit,
  private val state: MutableState<Boolean>,
) : Function0<Unit> {
  /**
   * Each click re-runs sheetActionsLambda10 with the flag and status captured at construction.
   * Only state's current value is read anew.
   */
  public override fun invoke(): Unit = sheetActionsLambda10(scope, flag, status,
      onDownloadCompletedClicked, onDownloadClicked, openSubscription, state)
}
