/*
 * Holds the quote text; when it is null, toQuote returns null.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteTranslationResponse(
    @Json(name = "text") val text: String? = null
)
