/*
 * Marks the state's current skills as loading in a copy of the state.
 */
package it.jalbedex.app.discover.data

internal fun skillsNextPageLoading(state: DiscoverState): DiscoverState {
    return with(state) {
        copy(skills = skills.toLoading())
    }
}
