/*
 * Produces the state for a failed page request: only the list that failed gets the error, mapped
 * through the view model's errorMapper, and the other two lists and firstPage are carried over by
 * copy.
 */
package it.jalbedex.category.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.horizontal.HorizontalList

internal suspend fun CategoryViewModel.errorState(
    state: CategoryState,
    horizontalList: HorizontalList,
    error: Throwable,
): CategoryState {
    // Each branch rebuilds just one field with copy and returns the result. A failure reported for
    // an unexpected list ends up on abstractsAll, as it does for CategoryAll.
    return when (horizontalList) {
        HorizontalList.CategoryNews -> state.copy(
            abstractsNews = state.abstractsNews.toError(
                errorMapper = errorMapper,
                error = error
            )
        )

        HorizontalList.CategoryMostPopular -> state.copy(
            abstractsMostPopular = state.abstractsMostPopular.toError(
                errorMapper = errorMapper,
                error = error
            )
        )

        HorizontalList.CategoryAll -> state.copy(
            abstractsAll = state.abstractsAll.toError(
                errorMapper = errorMapper,
                error = error
            )
        )

        // Any other list reports its error on the full category list
        else -> state.copy(
            abstractsAll = state.abstractsAll.toError(
                errorMapper = errorMapper,
                error = error
            )
        )
    }
}
