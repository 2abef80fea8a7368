/*
 * Declares the suspend check that reports whether the quote pop-up should be shown.
 */
package it.jalbedex.app.domain.usecase.popup.quote

interface QuotePopUpRepository {
    suspend fun needQuotePopUp(): Boolean
}
