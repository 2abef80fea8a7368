/*
 * Holds a title decoded from JSON, which may be absent.
 */
package it.jalbedex.app.data.repository.skill.network.response

import com.squareup.moshi.Json

data class TranslationResponse(
    @Json(name = "title") val title: String? = null
)
