/*
 * Reducer that sets both the last and the current pop-up to Push.
 */
package it.jalbedex.app.main.data

internal val pushPopUp: suspend MainState.() -> MainState = {
    copy(lastPopUp = PopUp.Push, currentPopUp = PopUp.Push)
}
