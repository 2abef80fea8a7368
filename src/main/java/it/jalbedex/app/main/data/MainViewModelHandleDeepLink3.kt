/*
 * Reading this property returns a copy whose lastPopUp is PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink3: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
