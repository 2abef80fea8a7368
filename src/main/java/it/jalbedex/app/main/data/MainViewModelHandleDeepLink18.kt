/*
 * Returns a MainState copied with lastPopUp replaced by PopUp.DeepLink, nothing else changed.
 */
package it.jalbedex.app.main.data

inline fun MainState.handleDeepLink18(): MainState { return copy(lastPopUp = PopUp.DeepLink) }
