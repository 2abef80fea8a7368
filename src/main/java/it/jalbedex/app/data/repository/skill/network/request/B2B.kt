/*
 * Moshi-mapped request fragment carrying an optional company id and team id.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json

data class B2B(
    @Json(name = "company_id") val company_id: Int? = null,
    @Json(name = "team_id") val team_id : Int? =  null
)
