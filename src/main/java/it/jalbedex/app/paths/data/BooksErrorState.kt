/*
 * Maps a throwable through errorMapper into the state's data field.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.data.error.toError

internal fun PathViewModel.booksErrorState(t: Throwable): SyncStateModifier = {
    it.copy(data = t.toError(errorMapper))
}
