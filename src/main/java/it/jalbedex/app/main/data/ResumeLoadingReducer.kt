/*
 * Sets resume to a fresh Loading value, replacing any earlier data or error.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.entity.datatype.LazyData

internal class ResumeLoadingReducer : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(resume = LazyData.Loading())
    }
}
