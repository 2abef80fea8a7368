/*
 * Injected use case that forwards to the quote pop-up check through a plain execute method rather
 * than an invoke operator.
 */
package it.jalbedex.app.domain.usecase.popup.quote

import javax.inject.Inject

class NeedQuotePopUpUseCase @Inject constructor(
    private val repository: QuotePopUpRepository
) {
    suspend fun execute() = repository.needQuotePopUp()
}
