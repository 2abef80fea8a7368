/*
 * Returns a state copy with startDestination set to MainScreen.HomeScreen.TheUpdate; other fields
 * are kept.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withUpdateScreen12(state: MainState): MainState {
    return state.copy(startDestination = MainScreen.HomeScreen.TheUpdate)
}
