/*
 * Flips the library flag, then invokes the library callback.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.MutableState

internal fun sheetActionsLibraryClick(onLibraryClicked: () -> Unit, showLibrary: MutableState<Boolean>) {
  showLibrary.value = !showLibrary.value
  onLibraryClicked()
}
