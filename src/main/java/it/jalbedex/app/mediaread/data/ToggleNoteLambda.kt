/*
 * Negates notePanel in the returned copy, so consecutive invokes alternate the flag between true
 * and false.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Toggles the note panel.
 */
internal class ToggleNoteLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            notePanel = !state.notePanel
        )
    }
}
