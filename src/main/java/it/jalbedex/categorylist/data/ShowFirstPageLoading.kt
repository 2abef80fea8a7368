/*
 * Returns a copy of the state with its first page marked as loading.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun CategoryListState.showFirstPageLoading(): CategoryListState {
    return copy(
        firstPage = LazyData.Loading()
    )
}
