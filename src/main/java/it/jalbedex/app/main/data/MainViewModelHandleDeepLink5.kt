/*
 * Yields a new copy of MainState where only lastPopUp becomes PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink5: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
