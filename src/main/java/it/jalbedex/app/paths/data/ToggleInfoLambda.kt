/*
 * Reducer that returns a copy of PathState with info inverted, so applying it twice restores the
 * original flag.
 */
package it.jalbedex.app.paths.data

internal class ToggleInfoLambda : suspend (PathState) -> PathState {
        override suspend fun invoke(state: PathState): PathState {
            return state.copy(
                info = !state.info
            )
        }
    }
