/*
 * One preference entry as a key and value pair; both may be null.
 */
package it.jalbedex.app.data.repository.user.network.response

import com.squareup.moshi.Json

data class UserPrefResponse(
    @Json(name = "key") val key: String? = null,
    @Json(name = "value") val value: String? = null
)
