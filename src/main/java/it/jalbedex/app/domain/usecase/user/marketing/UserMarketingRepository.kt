/*
 * Declares the storage call for a user's email marketing flag, keyed by user token.
 */
package it.jalbedex.app.domain.usecase.user.marketing

import it.jalbedex.app.domain.usecase.user.token.UserToken

interface UserMarketingRepository {
  suspend fun setEmailMarketing(
    token: UserToken,
    emailMarketing: Boolean,
  )
}
