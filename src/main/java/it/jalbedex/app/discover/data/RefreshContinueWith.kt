/*
 * Returns a copy of the state whose continueWith is getContinueWithAbstracts(0) wrapped by toData;
 * all other fields stay the same.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData

internal suspend fun DiscoverViewModel.refreshContinueWith(state: DiscoverState) =
    state.copy(continueWith = getContinueWithAbstracts(0).toData())
