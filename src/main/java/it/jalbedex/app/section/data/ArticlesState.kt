/*
 * Builds a new SectionState through copy, putting the given lazily loaded paged articles in its
 * articles field.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

internal fun SectionState.withArticles(articles: LazyData<PagedList<Article>>) = copy(
    articles = articles,
)
