/*
 * Returns a MainState copied with lastPopUp set to PopUp.DeepLink; other fields are unchanged.
 */
package it.jalbedex.app.main.data

inline fun MainState.handleDeepLink16(): MainState { return copy(lastPopUp = PopUp.DeepLink) }
