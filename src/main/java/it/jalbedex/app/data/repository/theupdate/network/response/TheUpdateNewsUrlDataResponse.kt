/*
 * Moshi response wrapping one optional link string.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

data class TheUpdateNewsUrlDataResponse(
    @Json(name = "link")
    val link: String? = null
)
