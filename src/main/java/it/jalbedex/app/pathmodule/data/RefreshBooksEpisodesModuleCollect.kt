/*
 * Builds a new state once all three concurrent results are ready: it awaits the user, books and
 * episodes results in that order, wraps each as data and copies them in. If any await throws, the
 * exception propagates and no state is returned.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

import kotlinx.coroutines.Deferred

internal suspend fun refreshBooksEpisodesModuleCollect(
    state: PathModuleState,
    user: Deferred<User>,
    booksPath: Deferred<PagedList<Abstract>>,
    episodesPath: Deferred<PagedList<Article>>,
): PathModuleState {
    return state.copy(
        user = user.await().toData(),
        booksPath = booksPath.await().toData(),
        episodesPath = episodesPath.await().toData(),
    )
}
