/*
 * Reducer that marks the articles as loading, derived from their current value; other fields stay
 * unchanged.
 */
package it.jalbedex.app.discover.data

internal class ArticlesLoadingUpdate : suspend (DiscoverState) -> DiscoverState {

    override suspend fun invoke(state: DiscoverState): DiscoverState {
        val data = state.articles.toLoading()
        return state.copy(articles = data)
    }
}
