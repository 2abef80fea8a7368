/*
 * Loads the next page again for a quote, shorts or abstracts row. It snapshots the row's current
 * paged list, emits a reset for that row, then fetches page + 1 and emits an append with the
 * result. Other list kinds and library section types do nothing.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

internal suspend fun LibraryViewModel.retryNextPage(horizontalList: HorizontalList) {
    when (horizontalList) {
        is HorizontalList.Quote -> {
            // This is read before the reset emit, so the page number comes from the state as it
            // was before the reset.
            val oldList = state.libraryQuote.currentOrPrevious()

            emit { it.resetQuotePage() }

            if (oldList == null) return

            // For example, a stored page of 2 requests page 3.
            val list = getFavouritesQuote(page = oldList.page + 1)
            emit { it.appendQuotePage(list) }
        }

        is HorizontalList.Shorts -> {
            val oldList = state.libraryShorts.currentOrPrevious()

            emit { it.resetShortsPage() }

            if (oldList == null) return

            val list = getFavouritesShorts(page = oldList.page + 1)
            emit { it.appendShortsPage(list) }
        }

        is HorizontalList.Library -> when (horizontalList.type) {
            is SectionType.Abstracts -> {
                val oldList = state.libraryAbstracts.currentOrPrevious()

                emit { it.resetAbstractsPage() }

                if (oldList == null) return

                val list = getLibraryAbstract(page = oldList.page + 1)
                emit { it.appendAbstractsPage(list) }
            }

            else -> Unit
        }

        else -> Unit
    }
}
