/*
 * Reducer that fills the continue-with slot of the state from a fetch that has already been
 * started.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import kotlinx.coroutines.Deferred

internal class ContinueWithEmit(private val continueWith: Deferred<PagedList<Article>>) {
    /**
     * Suspends until the fetch finishes; if the fetch failed, await rethrows its exception and no
     * new state is returned.
     */
    suspend operator fun invoke(state: ExtraState) = state
        .copy(
            continueWith = continueWith.await().toData()
        )
}
