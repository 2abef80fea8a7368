/*
 * Reducer that sets isInQueue on a state copy by asking the view model about this mediaId each
 * time it is invoked.
 */
package it.jalbedex.app

internal class MediaQueueState(
    private val viewModel: JalbeDexViewModel,
    private val mediaId: String
) : suspend (JalbeDexState) -> JalbeDexState {

    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(
            isInQueue = viewModel.isMediaInQueue(mediaId)
        )
    }

}
