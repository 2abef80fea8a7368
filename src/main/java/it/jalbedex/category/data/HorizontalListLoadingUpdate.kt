/*
 * Marks one horizontal list of a CategoryState as loading and copies every other field unchanged.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.horizontal.HorizontalList

/**
 * This is plain and not suspending, unlike the view-model extensions beside it.
 */
fun loadingState(
    state: CategoryState,
    list: HorizontalList,
): CategoryState {
    // Any HorizontalList value besides the three category lists is handled exactly like
    // CategoryAll.
    return when (list) {
        HorizontalList.CategoryNews -> state.copy(
            abstractsNews = state.abstractsNews.toLoading(),
        )

        HorizontalList.CategoryMostPopular -> state.copy(
            abstractsMostPopular = state.abstractsMostPopular.toLoading(),
        )

        HorizontalList.CategoryAll -> state.copy(
            abstractsAll = state.abstractsAll.toLoading(),
        )

        else -> state.copy(
            abstractsAll = state.abstractsAll.toLoading(),
        )
    }
}
