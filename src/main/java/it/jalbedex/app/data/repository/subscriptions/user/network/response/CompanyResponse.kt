/*
 * Moshi model of a subscription's company whose optional fields map into the Company entity.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.subscription.Company

data class CompanyResponse(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "logo")
    val logo: String? = null,

    @Json(name = "slug")
    val slug: String? = null
) {
    /**
     * teamId comes from the caller, not from this JSON object, and may be null.
     */
    fun toCompany(teamId: Int?): Company =
        Company(idCompany = id, nameCompany = name, logoCompany = logo, slugCompany = slug, teamId = teamId)
}
