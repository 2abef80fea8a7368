/*
 * Maps a domain Company back to its database form field by field, the reverse of toCompany.
 */
package it.jalbedex.app.data.repository.user.database

import it.jalbedex.app.entity.subscription.Company

fun Company.toDatabaseCompanyB2bEmbeddedEntity() = CompanyB2bEmbeddedEntity(
    idCompany = idCompany,
    nameCompany = nameCompany,
    logoCompany = logoCompany,
    slugCompany = slugCompany,
    teamId = teamId
)
