/*
 * Returns a copy of the state with its article data replaced.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun ArticleState.withAbstracts(data: LazyData<ArticleData>): ArticleState =
    this.copy(articleData = data)
