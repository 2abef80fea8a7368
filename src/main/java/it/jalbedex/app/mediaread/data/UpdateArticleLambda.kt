package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.toData

/**
 *  Stores the loaded article data.
 */
internal class UpdateArticleLambda(private val data: MediaReadData) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Replaces data entirely; conversion via toData() happens on each invocation.
        return state.copy(
            data = data.toData()
        )
    }
}
