/*
 * Builds a state update that stores the given composable as the share content.
 */
package it.jalbedex.app.library.data

import androidx.compose.runtime.Composable

internal fun shareShortUpdate(composable: @Composable () -> Unit): suspend LibraryState.() -> LibraryState = {
    copy(shareContent = composable)
}
