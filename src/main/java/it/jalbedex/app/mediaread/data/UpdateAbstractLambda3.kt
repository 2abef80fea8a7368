package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.toData

/**
 *  Stores the loaded abstract data.
 */
internal class UpdateAbstractLambda3(private val data: MediaReadData) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Overwrites any previous data; toData() is applied each time this runs.
        return state.copy(
            data = data.toData()
        )
    }
}
