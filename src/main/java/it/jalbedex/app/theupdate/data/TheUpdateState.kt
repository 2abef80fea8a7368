/*
 * Read-only state snapshot; every field defaults to LazyData.Empty or false, so TheUpdateState()
 * gives the initial state.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.theupdate.TheUpdate

data class TheUpdateState(
    val updates: LazyData<PagedList<TheUpdate>> = LazyData.Empty,
    val firstPage: LazyData<Unit> = LazyData.Empty,
    val detail: LazyData<Unit> = LazyData.Empty,
    val user: LazyData<User> = LazyData.Empty,
    val bottomSheetVisible: Boolean = false,
    val itemIsInQueue: Boolean = false,
    val theUpdateSheet: LazyData<TheUpdate> = LazyData.Empty
)
