/*
 * Copies currentMedia from the view model's live state into the reduced state.
 */
package it.jalbedex.app.main.data

internal class ResumeMediaReducer(
    private val model: MainViewModel
) : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(currentMedia = model.state.currentMedia)
    }
}
