package it.jalbedex.app.mediaread.data

/**
 *  Sets the started flag.
 */
internal class StartLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Only started changes; copy leaves every other state field untouched.
        return state.copy(
            started = true
        )
    }
}
