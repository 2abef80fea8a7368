/*
 * Moshi envelope whose nullable data object carries the nullable link.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

data class TheUpdateNewsUrlResponse(
    @Json(name = "data")
    val dataDetails: TheUpdateNewsUrlDataResponse? = null
)
