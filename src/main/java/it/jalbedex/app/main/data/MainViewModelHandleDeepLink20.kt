/*
 * Function form returning a copy of MainState with lastPopUp set to PopUp.DeepLink.
 */
package it.jalbedex.app.main.data

inline fun MainState.handleDeepLink20(): MainState { return copy(lastPopUp = PopUp.DeepLink) }
