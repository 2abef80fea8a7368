package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.datatype.LazyData

internal suspend fun CategoryListViewModel.loadCategoryPage(page: Int) {
    emit { state ->
        state.copy(abstractsAll = state.abstractsAll.toLoading())
    }

    val abstract = getAbstractsAll(page)

    // pageState resets to unit only after the page arrives; a throwing fetch skips it.
    emit { state ->
        state.copy(
            abstractsAll = updateAbstractsWithPagedList(abstract),
            pageState = LazyData.unit()
        )
    }
}
