/*
 * Holds nullable company fields with Room column info and converts them to the domain Company
 * model.
 */
package it.jalbedex.app.data.repository.user.database

import androidx.room.ColumnInfo
import it.jalbedex.app.entity.subscription.Company

data class CompanyB2bEmbeddedEntity(
    val idCompany: Int? = null,
    val nameCompany: String? = null,
    val logoCompany: String? = null,
    val slugCompany: String? = null,
    @ColumnInfo(name = "id_team_company") val teamId: Int? = null,
) {
    /**
     * Copies each field unchanged, so nulls pass through; teamId carries the id_team_company
     * column's value.
     */
    fun toCompany() = Company(
        idCompany = idCompany,
        nameCompany = nameCompany,
        logoCompany = logoCompany,
        slugCompany = slugCompany,
        teamId = teamId
    )
}
