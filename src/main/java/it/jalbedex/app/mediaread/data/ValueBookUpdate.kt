package it.jalbedex.app.mediaread.data

/**
 * Reducer that sets only showFeedbackScreen, keeping every other state field.
 */
internal class ValueBookUpdate(private val openValueScreen: Boolean) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(showFeedbackScreen = openValueScreen)
    }
}
