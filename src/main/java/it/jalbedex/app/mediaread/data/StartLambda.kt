package it.jalbedex.app.mediaread.data

/**
 *  Sets the keep-on flag.
 */
internal class StartLambda : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Only keepOn changes; copy leaves every other state field untouched.
        return state.copy(
            keepOn = true
        )
    }
}
