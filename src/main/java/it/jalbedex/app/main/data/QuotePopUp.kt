package it.jalbedex.app.main.data

/**
 * Sets both pop-up slots to Quote, discarding whatever either held.
 */
internal val quotePopUp: suspend MainState.() -> MainState = {
    copy(firstPopUp = PopUp.Quote, secondPopUp = PopUp.Quote)
}
