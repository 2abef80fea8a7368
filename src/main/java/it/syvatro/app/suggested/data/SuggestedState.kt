/*
 * Immutable state for the suggested screen, where each loadable piece is a LazyData that starts as
 * Empty and the plain flags, lists and status default to false, empty or null. Because it is a
 * data class, a changed state can be made with copy.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.suggested.Keywords

/**
 * Unlike the other LazyData fields, user is nullable and defaults to null rather than Empty, so
 * null and Empty are two distinct cases.
 */
data class SuggestedState(
    val mostSearchedAbstract: LazyData<List<Abstract>> = LazyData.Empty,
    val categoriesList: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val suggestedKeywords: LazyData<Keywords> = LazyData.Empty,
    val sections: LazyData<Unit> = LazyData.Empty,
    val user: LazyData<User>? = null,
    val bottomSheetVisible: Boolean = false,
    val abstractSheet: LazyData<Abstract> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = emptyList(),
    val abstractsMostSearched: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val firstPage: LazyData<Unit> = LazyData.Empty,
    val downloadStatus: DownloadStatus? = null,
    val media: LazyData<Unit> =LazyData.Empty
) {

    companion object {
        /**
         * Builds a default state where only user is filled, by wrapping User.mock() with toData.
         */
        fun mock(): SuggestedState {
            return SuggestedState(
                user = User.mock().toData()
            )
        }
    }
}
