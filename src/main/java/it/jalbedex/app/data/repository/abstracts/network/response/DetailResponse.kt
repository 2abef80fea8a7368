/*
 * Moshi-mapped key/value pair of nullable strings; absent JSON fields stay null.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class DetailResponse(
    @Json(name = "key")
    val key: String? = null,

    @Json(name = "value")
    val value: String? = null
)
