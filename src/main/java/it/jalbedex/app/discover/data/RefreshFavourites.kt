/*
 * Replaces only the state's suggested field with the result of getSuggestedAbstractsUseCase(15),
 * converted by toPagedList(0, true) and then toData.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList

internal suspend fun DiscoverViewModel.refreshFavourites(state: DiscoverState): DiscoverState =
    state.copy(
        suggested = getSuggestedAbstractsUseCase(15).toPagedList(0, true).toData()
    )
