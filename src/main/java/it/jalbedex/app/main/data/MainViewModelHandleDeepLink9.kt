/*
 * Getter copies the state with startDestination set to MainScreen.HomeScreen.Extra.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink9: MainState
    get() = copy(startDestination = MainScreen.HomeScreen.Extra)
