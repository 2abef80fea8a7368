/*
 * Moshi-mapped JSON object carrying one optional "name" string, null when absent.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class TranslationNameResponse(

    @Json(name = "name")
    val name: String? = null

)
