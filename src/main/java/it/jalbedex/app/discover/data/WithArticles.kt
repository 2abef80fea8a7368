/*
 * Returns a state copy whose articles field holds the given recommended-articles value; other
 * fields keep their values.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

fun DiscoverState.withArticles(
    articlesRecommended: LazyData<PagedList<Article>>,
): DiscoverState {
    return copy(
        articles = articlesRecommended
    )
}
