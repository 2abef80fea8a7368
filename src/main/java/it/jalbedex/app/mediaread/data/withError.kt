/*
 * Replaces the page data with the error form that toError builds from the mapper and the
 * throwable.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

internal suspend fun MediaReadState.withError(throwable: Throwable, errorMapper: ErrorMapper): MediaReadState {
    return copy(
        data = data.toError(errorMapper, throwable)
    )
}
