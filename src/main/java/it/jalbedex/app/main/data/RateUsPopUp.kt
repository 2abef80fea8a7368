/*
 * Reducer that sets both the last and the current pop-up to RateUs.
 */
package it.jalbedex.app.main.data

internal val rateUsPopUp: suspend MainState.() -> MainState = {
    copy(lastPopUp = PopUp.RateUs, currentPopUp = PopUp.RateUs)
}
