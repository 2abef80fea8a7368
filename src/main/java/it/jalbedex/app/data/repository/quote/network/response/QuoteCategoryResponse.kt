/*
 * Moshi model of a quote category; its name and other texts sit in a nested translation object.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteCategoryResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "translation") val translation: QuoteCategoryTranslationResponse? = null
)
