/*
 * Pairs a user row key with a new access and refresh token, without the profile columns.
 */
package it.jalbedex.app.data.repository.user.database

data class UserTokenDatabaseUpdate(
    val primaryKey: Int,
    val accessToken: String,
    val refreshToken: String,
)
