package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal suspend fun DiscoverState.withError(throwable: Throwable, model: DiscoverViewModel): DiscoverState {
    // Only the error is replaced, mapped through the model's errorMapper.
    return copy(error = throwable.toError(model.errorMapper))
}
