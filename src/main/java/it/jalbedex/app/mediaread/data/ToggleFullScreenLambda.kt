/*
 * Returns a state copy with fullScreen negated, while the other fields keep their values from the
 * input state.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Toggles full screen mode.
 */
internal class ToggleFullScreenLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            fullScreen = !state.fullScreen
        )
    }
}
