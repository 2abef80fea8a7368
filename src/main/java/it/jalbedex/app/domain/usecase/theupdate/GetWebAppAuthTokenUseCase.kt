/*
 * Returns the web app auth token straight from the repository, without suspending.
 */
package it.jalbedex.app.domain.usecase.theupdate

import javax.inject.Inject

class GetWebAppAuthTokenUseCase @Inject constructor(
    private val repository: TheUpdateRepository
) {

    operator fun invoke(): String = repository.getWebAppAuthToken()
}
