/*
 * Sets the current user's email marketing flag by fetching the user token and passing it, with the
 * flag, to the marketing repository.
 */
package it.jalbedex.app.domain.usecase.user.marketing

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class SetEmailMarketingUseCase @Inject constructor(
  private val repository: UserMarketingRepository,
  private val getUserTokenUseCase: GetUserTokenUseCase,
) {
  suspend operator fun invoke(emailMarketing: Boolean) {
    val token = getUserTokenUseCase.executeUnsafe()
    repository.setEmailMarketing(token, emailMarketing)
  }
}
