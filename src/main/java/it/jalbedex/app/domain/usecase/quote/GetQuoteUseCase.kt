/*
 * Fetches a Quote by getting the user token and the content language from their own use cases and
 * passing both to QuoteRepository.fetch.
 */
package it.jalbedex.app.domain.usecase.quote

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.quote.Quote

import javax.inject.Inject

class GetQuoteUseCase @Inject constructor(
    private val repository: QuoteRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(): Quote {
        // Named arguments run in written order, so the token is obtained before the language; an
        // exception from either ends the fetch.
        return repository.fetch(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase.invoke()
        )
    }
}
