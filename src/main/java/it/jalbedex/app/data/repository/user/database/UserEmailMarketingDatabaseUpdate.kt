/*
 * Pairs a user row key with an emailMarketing value, without the other user columns.
 */
package it.jalbedex.app.data.repository.user.database

data class UserEmailMarketingDatabaseUpdate(
    val primaryKey: Int,
    val emailMarketing: Boolean
)
