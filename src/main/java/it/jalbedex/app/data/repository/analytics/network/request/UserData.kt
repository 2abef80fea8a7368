/*
 * Moshi-mapped user fields for analytics requests: em, fn and ln are string lists, while
 * externalId and fbc are single nullable strings.
 */
package it.jalbedex.app.data.repository.analytics.network.request

import com.squareup.moshi.Json

data class UserData(
    @Json(name = "em")
    var em: List<String>?,

    @Json(name = "fn")
    var fn: List<String>?,

    @Json(name = "ln")
    var ln: List<String>?,

    @Json(name = "external_id")
    var externalId: String?,

    @Json(name = "fbc")
    var fbc: String? = null,
)
