/*
 * Replaces one concept in the book short read from shortItem's currentOrPrevious() and stores the
 * rebuilt item as the new shortItem.
 */
package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * conceptIndex must lie within the concepts list or set throws; with three concepts, index 1
 * replaces the middle one.
 */
fun emitBookShort(
    state: ShortData,
    conceptIndex: Int,
    concept: Concept,
): ShortData {
    // get last
    val updatedConcepts =
        (state.shortItem?.currentOrPrevious() as? ShortItem.BookShortItem)?.bookShorts?.first?.short?.concepts?.toMutableList()?.apply {
            set(conceptIndex, concept)
        }
    // An item that is not a BookShortItem yields null, which clears shortItem in the returned
    // state.
    val updatedShortItem = state.shortItem?.currentOrPrevious()
        ?.let { shortItem ->
            val bookShortItem = shortItem as? ShortItem.BookShortItem
            if (bookShortItem != null)
                bookShortItem.copy(
                    bookShorts = bookShortItem.bookShorts.copy(
                        first = bookShortItem.bookShorts.first.copy(
                            short = bookShortItem.bookShorts.first.short?.copy(
                                concepts = updatedConcepts
                            )
                        )
                    )
                ).toData()
            else
                null
        }
    return state.copy(
        shortItem = updatedShortItem
    )
}
