package it.jalbedex.app.freemium.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

/** Stores the mapped error as activation data after activation failure. */
internal suspend fun FreemiumOfferState.withError(
    throwable: Throwable,
    errorMapper: ErrorMapper,
): FreemiumOfferState = run {
    // The mapped error replaces any previous activation value; other fields stay unchanged.
    val error = activation.toError(errorMapper, throwable)
    copy(activation = error)
}
