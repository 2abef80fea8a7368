/*
 * Logs a deferred event by name: the user token is read first, then passed with the name to
 * logDeferred4BooksEvent.
 */
package it.jalbedex.app.domain.usecase.analytics

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class LogDeferredAnalyticsEventUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val getTokenUseCase: GetUserTokenUseCase,
) {
    suspend operator fun invoke(
        eventName: String
    ) {
        val userToken = getTokenUseCase.executeUnsafe()
        analyticsRepository.logDeferred4BooksEvent(userToken, eventName)
    }
}
