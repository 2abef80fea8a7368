/*
 * State transform that copies the state with checkUpdateStatus replaced by the given status.
 */
package it.jalbedex.app

internal class CheckUpdatesStatusUpdate(
    private val status: UpdateStatus
) : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(checkUpdateStatus = status)
    }
}
