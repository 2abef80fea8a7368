/*
 * Property getter copying MainState with lastPopUp set to PopUp.DeepLink, per read.
 */
package it.jalbedex.app.main.data

inline val MainState.handleDeepLink4: MainState
    get() = copy(lastPopUp = PopUp.DeepLink)
