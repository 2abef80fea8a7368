/*
 * Getter copies the state, setting startDestination to MainScreen.HomeScreen.Discover each access.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink21: MainState
    get() = copy(startDestination = MainScreen.HomeScreen.Discover)
