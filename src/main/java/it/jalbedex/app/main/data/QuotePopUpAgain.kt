/*
 * Reducer that shows the Quote pop-up again, recording it as both last and current.
 */
package it.jalbedex.app.main.data

internal val quotePopUpAgain: suspend MainState.() -> MainState = {
    copy(lastPopUp = PopUp.Quote, currentPopUp = PopUp.Quote)
}
