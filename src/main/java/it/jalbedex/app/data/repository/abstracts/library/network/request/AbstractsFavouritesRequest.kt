/*
 * JSON request body whose ids Moshi writes under the key books.
 */
package it.jalbedex.app.data.repository.abstracts.library.network.request

import com.squareup.moshi.Json

data class AbstractsFavouritesRequest(
    @Json(name = "books") val abstracts: List<String>
)
