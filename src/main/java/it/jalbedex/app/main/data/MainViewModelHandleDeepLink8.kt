/*
 * Reading it gives a MainState copy whose lastPopUp is set to PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink8: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
