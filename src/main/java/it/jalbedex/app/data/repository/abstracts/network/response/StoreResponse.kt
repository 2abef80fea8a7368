/*
 * Moshi-mapped store entry with optional "name" and "url" strings, null when absent.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class StoreResponse(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "url")
    val url: String? = null
)
