/*
 * Launches a coroutine in the receiver scope that calls isToastVisible(false, true).
 */
package it.jalbedex.app.mediaread.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.showMediaReadToast(
    isToastVisible: (Boolean, Boolean) -> Unit,
) = launch {
    isToastVisible(false, true)
}
