/*
 * State transformer that suspends until the deferred keywords arrive, then stores them through
 * toData; if the deferred failed, await rethrows here.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.suggested.Keywords
import kotlinx.coroutines.Deferred

class SearchViewModelKeywordsUpdate(
    private val deferred: Deferred<Keywords>
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(suggestedKeywords = deferred.await().toData())
}
