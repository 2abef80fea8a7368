/*
 * State reducer that clears the refreshing flag and keeps every other field.
 */
package it.jalbedex.app.section.data

internal class ResetStateUpdate : suspend (SectionState) -> SectionState {
    override suspend fun invoke(state: SectionState): SectionState {
        return state.copy(isRefreshing = false)
    }
}
