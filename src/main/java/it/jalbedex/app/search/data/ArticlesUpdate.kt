/*
 * State transformer that replaces the stored last articles list with the given one, keeping other
 * fields.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.ArticleUpdate

class ArticlesUpdate(
    private val update: List<ArticleUpdate>
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState = state.copy(lastArticlesUpdate = update)
}
