/*
 * Replaces one concept and abstract pair in the daily short and stores the rebuilt item as
 * shortItem.
 */
package it.jalbedex.app.shorts.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * conceptIndex must lie within the list, or set throws.
 */
fun emitDailyShort(
    state: ShortData,
    conceptIndex: Int,
    concept: Pair<Concept, Abstract>,
): ShortData {
    // get last
    val updatedConcepts =

        (state.shortItem?.currentOrPrevious() as? ShortItem.DailyShortItem)?.conceptWithAbstractDetail?.toMutableList()?.apply {
            set(conceptIndex, concept)
        }
    // A non-daily item clears shortItem; a null concept list is replaced by an empty one.
    val updatedShortItem = state.shortItem?.currentOrPrevious()
        ?.let { shortItem ->
            (shortItem as? ShortItem.DailyShortItem)
                ?.copy(
                    conceptWithAbstractDetail = updatedConcepts ?: arrayListOf()
                )?.toData()
        }
    return state.copy(
        shortItem = updatedShortItem
    )
}
