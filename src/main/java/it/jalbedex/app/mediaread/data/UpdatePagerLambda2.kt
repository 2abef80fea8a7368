/*
 * Sets pageToUpdate to null, discarding any page stored earlier, such as one written by
 * UpdatePagerLambda1.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Clears the pager page.
 */
internal class UpdatePagerLambda2 : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            pageToUpdate = null
        )
    }
}
