/*
 * Invokes isToastVisible a single time with the arguments false and true, without suspending.
 */
package it.jalbedex.app.ui

suspend fun showToastOnce(isToastVisible: (Boolean, Boolean) -> Unit) {
    isToastVisible(false, true)
}
