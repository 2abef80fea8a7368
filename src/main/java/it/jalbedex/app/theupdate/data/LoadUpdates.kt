package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Order

/**
 * Load a page of updates: page 0 refreshes the list, any other page loads the next page.
 */
internal suspend fun TheUpdateViewModel.loadUpdates(page: Int) {
    val refresh = page == 0
    // Page 0 marks only refresh as loading and leaves the current list untouched; later pages put
    // the list itself into loading.
    emit { state ->
        if (refresh) {
            state.copy(firstPage = LazyData.Loading())
        } else {
            state.copy(updates = state.updates.toLoading())
        }
    }

    val updates = getTheUpdatesUseCase(
        order = Order.Recommended,
        page = page,
        pageSize = pageSize
    )

    emit { state ->
        state.copy(
            updates = updateWithPagedList(updates),
            firstPage = Unit.toData()
        )
    }
}
