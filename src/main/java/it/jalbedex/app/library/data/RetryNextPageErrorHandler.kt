/*
 * Records a failed next-page retry for the matching row. The row's data is turned into an error
 * through errorMapper and the exception, and the row's loading-next flag is cleared in the same
 * state copy. Other list kinds and section types leave the state unchanged.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

internal suspend fun LibraryViewModel.retryNextPageError(
    horizontalList: HorizontalList,
    e: Throwable,
) {
    // Only Quote, Shorts and Abstracts library rows are handled, which are the same cases as in
    // retryNextPage.
    when (horizontalList) {
        is HorizontalList.Quote -> {
            emit {
                it.copy(
                    libraryQuote = it.libraryQuote.toError(errorMapper, e),
                    isLoadingNextQuote = false,
                )
            }
        }

        is HorizontalList.Shorts -> {
            emit {
                it.copy(
                    libraryShorts = it.libraryShorts.toError(errorMapper, e),
                    isLoadingNextShorts = false,
                )
            }
        }

        is HorizontalList.Library -> when (horizontalList.type) {
            is SectionType.Abstracts -> {
                emit {
                    it.copy(
                        libraryAbstracts = it.libraryAbstracts.toError(errorMapper,e),
                        isLoadingNextAbstracts = false,
                    )
                }
            }

            else -> Unit
        }

        else -> Unit
    }
}
