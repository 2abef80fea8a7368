/*
 * Moshi model for one keyword entry whose JSON "value" may be absent or null.
 */
package it.jalbedex.app.data.repository.suggested.network

import com.squareup.moshi.Json

data class KeyWordResponse(
    @Json(name = "value") val value: String? = null
)
