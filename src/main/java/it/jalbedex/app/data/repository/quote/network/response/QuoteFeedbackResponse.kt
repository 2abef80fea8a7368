/*
 * Holds the liked code that toQuote maps: -1, 1 or other.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteFeedbackResponse(
    @Json(name = "liked") val liked: Int? = null
)
