/*
 * Starts the keyword fetch as an async job in the given scope, then queues a state update that
 * awaits that job's result.
 */
package it.jalbedex.app.search.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SuggestedKeywordsCollect(
    private val model: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferred = scope.async(block = SuggestedKeywordsFetch(model))
        model.emit(update = SearchViewModelKeywordsUpdate(deferred))
    }
}
