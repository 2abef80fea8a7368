/*
 * Loads one page of a single list. It emits a loading state for that list, requests the page, then
 * emits a state built by the builder for that list.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.horizontal.HorizontalList

internal suspend fun CategoryViewModel.loadPage(horizontalList: HorizontalList, page: Int) {
    // This is emitted before the suspending fetch, so the loading state is visible while the
    // request is in flight.
    emit { loadingState(this, list = horizontalList) }
    when (horizontalList) {
        HorizontalList.CategoryNews -> {
            val abstractsNews = getAbstractsNews(page = page)
            emit { newsState(this, abstractsNews) }
        }

        HorizontalList.CategoryMostPopular -> {
            val abstractsMostPopular = getAbstractsMostPopular(page = page)
            emit { mostPopularState(this, abstractsMostPopular) }
        }

        HorizontalList.CategoryAll -> {
            val abstractsAll = getAbstractsAll(page = page)
            emit { allAbstractsState(this, abstractsAll) }
        }

        // Any other list is served from the full category list
        else -> {
            val abstractsAll = getAbstractsAll(page = page)
            // This branch uses allAbstractsRefreshState, unlike the allAbstractsState used for
            // CategoryAll.
            emit { allAbstractsRefreshState(this, abstractsAll) }
        }
    }
}
