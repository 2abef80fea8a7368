/*
 * Reducer that replaces the articles with the given page wrapped as data, whatever articles value
 * the state held before.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal class ArticlesPageUpdate(private val pagedArticles: PagedList<Article>) : suspend (DiscoverState) -> DiscoverState {

    override suspend fun invoke(state: DiscoverState): DiscoverState = state.copy(articles = pagedArticles.toData())
}
