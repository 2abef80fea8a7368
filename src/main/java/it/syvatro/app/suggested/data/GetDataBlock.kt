/*
 * Coroutine block that, when run, passes a LoadingStateUpdate reducer to the model's emit.
 */
package it.syvatro.app.suggested.data

import kotlinx.coroutines.CoroutineScope

internal class GetDataBlock(private val model: SuggestedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.emit(LoadingStateUpdate())
    }
}
