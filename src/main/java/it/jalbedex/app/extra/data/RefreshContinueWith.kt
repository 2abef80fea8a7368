/*
 * Refreshes the continue-with articles by starting the page-0 fetch in the caller's scope, then
 * handing the model a reducer that waits for that fetch.
 */
package it.jalbedex.app.extra.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class RefreshContinueWith(private val model: ExtraViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val continueWith = scope
            .async { ContinueWithFetch(model).invoke() }
        model.emit(ContinueWithEmit(continueWith)::invoke)
    }
}
