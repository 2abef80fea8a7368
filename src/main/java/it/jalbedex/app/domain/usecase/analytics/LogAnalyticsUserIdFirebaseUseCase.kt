/*
 * Reads the current user token and hands it to the repository to set the user id for Firebase;
 * nothing is returned.
 */
package it.jalbedex.app.domain.usecase.analytics

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class LogAnalyticsUserIdFirebaseUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val getTokenUseCase: GetUserTokenUseCase,
) {
    suspend operator fun invoke() {
        val userToken = getTokenUseCase.executeUnsafe()
        analyticsRepository.setUserIdFirebase(userToken)
    }
}
