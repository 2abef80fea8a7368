/*
 * Supplies a lambda that loads the article detail and its abstracts for the state's articleId
 * through getArticleUseCase under Policy.LocalFirst, then passes the result through nullToError.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail

import kotlinx.coroutines.CoroutineScope

internal val ArticleViewModel.fetchArticleAndAbstracts: suspend CoroutineScope.() -> Pair<ArticleDetail, List<Abstract>>
    get() = { getArticleUseCase(state.articleId, Policy.LocalFirst).nullToError() }
