/*
 * Returns a state reducer that stores the article, abstracts and user as loaded data. The user
 * Deferred is awaited inside the reducer, so applying it waits for that result.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.toData

import kotlinx.coroutines.Deferred

internal fun loadedState(
    article: ArticleDetail,
    abstracts: List<Abstract>,
    user: Deferred<User>
): suspend ArticleState.() -> ArticleState = {
    copy(data = ArticleData(article, abstracts, user.await()).toData())
}
