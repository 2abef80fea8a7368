/*
 * Suspends for 2000 ms, then calls onRemoveSnackBar; if cancelled during the delay, the callback
 * never runs.
 */
package it.jalbedex.app.discover.ui

import kotlinx.coroutines.delay

internal class DiscoverListRemoveSnackBar(private val onRemoveSnackBar: () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(2000);
        onRemoveSnackBar()
    }
}
