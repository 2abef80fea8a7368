/*
 * Suspending contract: loadUser may return null; fetching profile info needs a UserToken.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface UserRepository {
  suspend fun loadUser(): User?

  suspend fun fetchUserInfo(userToken: UserToken): UserInfo

  suspend fun save(user: User)
}
