/*
 * Declares the quote data source; both calls take the user token and content language, so callers
 * must resolve those before reading or rating a quote.
 */
package it.jalbedex.app.domain.usecase.quote

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote

interface QuoteRepository {
    suspend fun fetch(token: UserToken, contentLanguage: ContentLanguage): Quote
    suspend fun setFeedback(
        token: UserToken,
        contentLanguage: ContentLanguage,
        quote: Quote,
        feedback: Feedback
    )
}
