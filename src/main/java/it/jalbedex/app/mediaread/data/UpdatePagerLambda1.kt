/*
 * Writes the page passed to the constructor into pageToUpdate, overwriting any earlier value; page
 * 3 always yields pageToUpdate 3.
 */
package it.jalbedex.app.mediaread.data

/**
 *  Sets the pager page.
 */
internal class UpdatePagerLambda1(private val page: Int) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        return state.copy(
            pageToUpdate = page
        )
    }
}
