package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import kotlinx.coroutines.Deferred

class PathModuleInitialLoader(
    private val user: Deferred<User>,
    private val booksPath: Deferred<PagedList<Abstract>>,
    private val episodesPath: Deferred<PagedList<Article>>
) {

    suspend operator fun invoke(state: PathModuleState): PathModuleState {
        // If any await throws, the exception propagates and state is left unchanged. firstPage
        // becomes unit only after all three loads succeed.
        val user = user.await()
        val booksPath = booksPath.await()
        val episodesPath = episodesPath.await()
        return state.copy(
            booksPath = booksPath.toData(),
            episodesPath = episodesPath.toData(),
            firstPage = LazyData.unit(),
            user = user.toData()
        )
    }

}
