/*
 * Reducer that swaps the state's articles for an error derived from their current value and the
 * throwable; other fields stay unchanged.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal class ArticlesErrorUpdate(
    private val viewModel: DiscoverViewModel,
    private val throwable: Throwable
) : suspend (DiscoverState) -> DiscoverState {

    override suspend fun invoke(state: DiscoverState): DiscoverState {
        val error = state.articles.toError(viewModel.errorMapper, throwable)
        return state.copy(articles = error)
    }
}
