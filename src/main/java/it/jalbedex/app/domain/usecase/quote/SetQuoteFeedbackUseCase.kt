/*
 * Records feedback on a given Quote by adding the current user token and content language and
 * handing all four values to QuoteRepository.setFeedback.
 */
package it.jalbedex.app.domain.usecase.quote

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote

import javax.inject.Inject

class SetQuoteFeedbackUseCase @Inject constructor(
    private val repository: QuoteRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase
) {
    suspend operator fun invoke(
        quote: Quote,
        feedback: Feedback
    ) {
        // The language is read before the token here, the reverse of GetQuoteUseCase; an exception
        // from either call stops the feedback from being sent.
        repository.setFeedback(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase.invoke(),
            quote = quote,
            feedback = feedback
        )
    }
}
