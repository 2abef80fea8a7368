/*
 * Contract that takes the found User to authenticate the session.
 */
package it.jalbedex.app.domain.usecase.auth.splash

import it.jalbedex.app.domain.usecase.user.info.User

interface SplashRepository {
    suspend fun auth(user: User)
}
