/*
 * Moshi model of a category's translation block; all four strings are nullable and default to
 * null.
 */
package it.jalbedex.app.data.repository.quote.network.response

import com.squareup.moshi.Json

data class QuoteCategoryTranslationResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "claim") val claim: String? = null,
    @Json(name = "image") val image: String? = null
)
