/*
 * Wire body that sends a list of user preferences.
 */
package it.jalbedex.app.data.repository.user.network.request

import com.squareup.moshi.Json

data class UserPrefsRequest(
    @Json(name = "prefs") val prefs: List<UserPrefRequest>
)
