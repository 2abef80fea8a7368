/*
 * Builds the next state by negating readSettingsPanel, so the result depends only on the incoming
 * state's current flag.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Toggles the read settings panel.
 */
internal class ToggleReadSettingsLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            readSettingsPanel = !state.readSettingsPanel
        )
    }
}
