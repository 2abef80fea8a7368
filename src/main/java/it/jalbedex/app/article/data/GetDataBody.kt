/*
 * Loads article screen data: it emits a start block, fetches article-with-abstracts and user
 * concurrently in the given scope, then emits an end block.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.articles.ArticleDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ArticleViewModel.getDataBody(scope: CoroutineScope) {
    emit(getDataStartBlock())
    // Both requests start before either is awaited, so they run in parallel.
    val articleAndAbstractsDef = scope.async {
        fetchArticleAndAbstracts()
    }
    val userDef = scope.async {
        fetchUser()
    }
    // The article result passes through nullToError before use.
    val article: ArticleDetail = articleAndAbstractsDef.await().first.nullToError()
    val abs = articleAndAbstractsDef.await().second

    // The user request is handed over still pending.
    emit(getDataEndBlock(article, abs, userDef))
}
