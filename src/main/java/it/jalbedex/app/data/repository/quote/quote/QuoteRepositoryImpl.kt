/*
 * Implements QuoteRepository on top of QuoteApi and a ContentDatabase chosen per content language.
 * Every network call goes through apiAuthErrorInterceptor.execute, which takes the caller's token
 * plus a RequestExtra tag and runs the given lambda with a token. fetch returns the latest quote
 * for a language. setFeedback sends a feedback value to the server and then adds or removes the
 * quote in the favourites table of that language's database.
 */
package it.jalbedex.app.data.repository.quote.quote

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.quote.toDatabaseEntity
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.FeedbackListRequest
import it.jalbedex.app.data.repository.quote.network.QuoteApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.quote.QuoteRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote
import javax.inject.Inject

class QuoteRepositoryImpl @Inject constructor(
    private val api: QuoteApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : QuoteRepository {


    override suspend fun fetch(token: UserToken, contentLanguage: ContentLanguage): Quote {

        // The lambda parameter shadows the token argument, so the request uses whatever token
        // execute supplies rather than the one passed in.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchQuotes) { token -> api.getLastQuote(token.bearerToken, contentLanguage.code) }
        return response.toQuote().nullToError()
    }

    override suspend fun setFeedback(token: UserToken, contentLanguage: ContentLanguage, quote: Quote, feedback: Feedback) {
        // The remote call runs first, so if execute throws, the local favourites are left
        // unchanged.
        apiAuthErrorInterceptor.execute(token, RequestExtra.SetQuoteFeedback) { token ->
            api.setQuoteFeedback(
                token.bearerToken,
                contentLanguage.code,
                token.id,
                quote.id,
                FeedbackListRequest.build(feedback)
            )
        }

        // A like stores the quote locally as favourite, clearing the feedback removes it
        when (feedback) {
            Feedback.Like -> saveFavouriteQuote(quote, contentLanguage)
            // A dislike removes any stored favourite.
            Feedback.Dislike -> deleteFavouriteQuote(quote, contentLanguage)
            Feedback.Empty -> deleteFavouriteQuote(quote, contentLanguage)
        }
    }

    private suspend fun saveFavouriteQuote(quote: Quote, contentLanguage: ContentLanguage) {
        val entity = quote.toDatabaseEntity()
        database.get(contentLanguage).quoteDao().insertFavouriteQuote(entity)
    }

    /**
     * Only quoteId from the converted entity is passed to the DAO, so deletion is keyed by id
     * alone.
     */
    private suspend fun deleteFavouriteQuote(quote: Quote, contentLanguage: ContentLanguage) {
        val entity = quote.toDatabaseEntity()
        database.get(contentLanguage).quoteDao().deleteFavouriteQuote(entity.quoteId)
    }
}
