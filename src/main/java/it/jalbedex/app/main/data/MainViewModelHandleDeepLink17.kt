/*
 * Getter returns a MainState copy whose startDestination is MainScreen.HomeScreen.Statistics, on
 * every read.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink17: MainState
    get() = copy(startDestination = MainScreen.HomeScreen.Statistics)
