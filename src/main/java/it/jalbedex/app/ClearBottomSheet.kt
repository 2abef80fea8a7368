/*
 * Reducer that returns a copy of the state with isDownloaded cleared.
 */
package it.jalbedex.app

internal class ClearBottomSheet : suspend (JalbeDexState) -> JalbeDexState {

    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(
            isDownloaded = false
        )
    }

}
