/*
 * Modifier that sets the data to the loading state.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun loadingPathState(): SyncStateModifier = {
    it.copy(data = LazyData.Loading())
}
