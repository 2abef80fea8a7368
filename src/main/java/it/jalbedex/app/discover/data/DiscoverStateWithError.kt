package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal suspend fun DiscoverState.withError(throwable: Throwable, model: DiscoverViewModel): DiscoverState {
    // Only the sections error is replaced, mapped through the model's errorMapper.
    return copy(sections = sections.toError(model.errorMapper, throwable))
}
