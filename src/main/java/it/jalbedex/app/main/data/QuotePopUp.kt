/*
 * Reducer that sets both the last and the current pop-up to Quote.
 */
package it.jalbedex.app.main.data

internal val quotePopUp: suspend MainState.() -> MainState = {
    copy(lastPopUp = PopUp.Quote, currentPopUp = PopUp.Quote)
}
