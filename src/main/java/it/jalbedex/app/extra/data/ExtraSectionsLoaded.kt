/*
 * Builds the state for when the sections finish loading: it waits for podcasts, continueWith,
 * suggested and user and stores each as loaded data.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import kotlinx.coroutines.Deferred

internal class ExtraSectionsLoaded(
    private val podcasts: Deferred<PagedList<Podcast>>,
    private val continueWith: Deferred<PagedList<Article>>,
    private val suggested: Deferred<PagedList<Article>>,
    private val user: Deferred<User>
) {

    /**
     * Awaits in argument order, so a failed Deferred rethrows here and no state is returned;
     * lastPublished restarts as loading with an empty page list, and sections becomes loaded with
     * Unit.
     */
    suspend operator fun invoke(state: ExtraState): ExtraState {
        return state.copy(
            podcast = podcasts.await().toData(),
            continueWith = continueWith.await().toData(),
            suggested = suggested.await().toData(),
            lastPublished = LazyData.Loading(PagedList.empty()),
            sections = Unit.toData(),
            user = user.await().toData()
        )
    }

}
