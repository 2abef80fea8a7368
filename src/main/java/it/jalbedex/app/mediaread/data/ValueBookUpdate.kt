package it.jalbedex.app.mediaread.data

/**
 * Reducer that sets only openValueScreen, keeping every other state field.
 */
private class ValueBookUpdate(private val openValueScreen: Boolean) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(openValueScreen = openValueScreen)
    }
}
