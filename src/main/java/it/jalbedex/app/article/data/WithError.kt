/*
 * Stores the throwable, mapped through the view model's errorMapper, as article data.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.data.error.toError

internal suspend fun ArticleViewModel.withError(
    currentState: ArticleState, e: Throwable
): ArticleState =
    currentState.copy(articleData = e.toError(errorMapper))
