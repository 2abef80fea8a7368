package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.toData

/**
 *  Stores the loaded abstract data.
 */
internal class UpdateAbstractLambda2(private val data: MediaReadData) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Replaces data wholesale; toData() runs on every invoke, not at construction.
        return state.copy(
            data = data.toData()
        )
    }
}
