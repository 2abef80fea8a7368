/*
 * Wraps the feedback object; a null one yields Feedback.Empty in toQuote.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteReactionResponse(
    @Json(name = "feedback") val feedback: QuoteFeedbackResponse? = null
)
