package it.jalbedex.app.extra.data

import it.jalbedex.app.data.error.toError

// Maps the failure through the view model's error mapper into the state's error slot.
internal suspend fun withError(state: ExtraState, e: Throwable, model: ExtraViewModel): ExtraState =
    state.copy(sections = state.sections.toError(model.errorMapper, e))
