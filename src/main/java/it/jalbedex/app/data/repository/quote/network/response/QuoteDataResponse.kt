/*
 * Moshi model of the quote body; toQuote reads its id, author and translation text and ignores
 * categories.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteDataResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "categories") val categories: List<QuoteCategoryResponse>? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "translation") val translation: QuoteTranslationResponse? = null
)
