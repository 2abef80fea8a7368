/*
 * Getter returning a MainState copy with lastPopUp replaced by PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink6: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
