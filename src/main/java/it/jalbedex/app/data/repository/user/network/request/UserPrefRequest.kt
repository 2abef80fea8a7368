package it.jalbedex.app.data.repository.user.network.request

import com.squareup.moshi.Json

/**
 * One user preference, with the same "key" and "value" names that UserPrefResponse reads back.
 */
data class UserPrefRequest(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String,
)
