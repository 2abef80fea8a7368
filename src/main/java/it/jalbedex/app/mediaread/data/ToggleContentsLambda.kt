/*
 * Returns a state copy with the contents panel flag flipped, so invoking twice restores the
 * original value.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Toggles the contents panel.
 */
internal class ToggleContentsLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            contentsPanel = !state.contentsPanel
        )
    }
}
