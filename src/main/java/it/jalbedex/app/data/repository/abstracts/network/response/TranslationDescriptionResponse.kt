/*
 * Moshi-mapped JSON object carrying one optional "description" string, null when absent.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class TranslationDescriptionResponse(
    @Json(name = "description")
    val description: String? = null
)
