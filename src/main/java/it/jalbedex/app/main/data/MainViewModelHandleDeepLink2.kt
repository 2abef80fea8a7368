/*
 * Getter yields a MainState copy with lastPopUp set to PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink2: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
