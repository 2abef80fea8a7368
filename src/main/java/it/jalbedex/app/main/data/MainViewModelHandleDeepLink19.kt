/*
 * Each read builds a fresh copy with startDestination set to MainScreen.HomeScreen.Library.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink19: MainState
    get() = copy(startDestination = MainScreen.HomeScreen.Library)
