/*
 * Hides the toast by passing false and true to the callback.
 */
package it.jalbedex.app.aichat.ui

private suspend fun resetToastState(
    isToastVisible: (Boolean, Boolean) -> Unit
) {
    isToastVisible(false, true)
}
