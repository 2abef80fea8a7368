/*
 * Removes the user identified by the supplied token, on the remote side or locally.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface DeleteUserRepository {
    suspend fun deleteUser(userToken: UserToken)
}
