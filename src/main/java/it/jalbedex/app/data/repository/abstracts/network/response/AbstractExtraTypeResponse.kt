/*
 * Holds the decoded name of an extra's type, which AbstractExtraResponse.toExtra compares.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class AbstractExtraTypeResponse(
    @Json(name = "name")
    val name: String? = null
)
