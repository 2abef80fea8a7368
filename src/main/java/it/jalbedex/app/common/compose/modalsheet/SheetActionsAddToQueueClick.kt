/*
 * Handles an add-to-queue tap: allowed content flips the shared flag and then fires the callback,
 * while other content opens the subscription screen.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.MutableState

internal fun sheetActionsAddToQueueClick(
  freeContentOrPremium: Boolean,
  onAddToQueueClicked: () -> Unit,
  openSubscription: () -> Unit,
  showAddToQueueClicked: MutableState<Boolean>,
) {
  if (freeContentOrPremium) {
    // This toggles rather than sets, so a second allowed tap flips the flag back.
    showAddToQueueClicked.value = !showAddToQueueClicked.value
    onAddToQueueClicked()
  } else {
    openSubscription()
  }
}
