/*
 * Holds nullable company details: id, name, logo, slug and team id.
 */
package it.jalbedex.app.entity.subscription

data class Company(
    val idCompany: Int?,
    val nameCompany: String?,
    val logoCompany: String?,
    val slugCompany: String?,
    val teamId: Int?
)
