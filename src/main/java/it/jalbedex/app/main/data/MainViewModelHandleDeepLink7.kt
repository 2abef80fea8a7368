/*
 * Each access copies the receiver, overriding lastPopUp with PopUp.DeepLink only.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink7: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
