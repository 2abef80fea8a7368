/*
 * Replaces episodesPath in the given state with an error value built from the throwable through
 * errorMapper.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.data.error.toError

internal suspend fun PathModuleViewModel.getEpisodesOthersNextPageError(
    state: PathModuleState,
    throwable: Throwable,
): PathModuleState {
    return state.copy(
        episodesPath = state.episodesPath.toError(errorMapper, throwable),
    )
}
