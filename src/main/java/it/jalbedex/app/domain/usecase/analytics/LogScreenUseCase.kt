/*
 * Forwards a screen to the repository unchanged, adding no token or campaign.
 */
package it.jalbedex.app.domain.usecase.analytics

import javax.inject.Inject

class LogScreenUseCase @Inject constructor(
    private val repository: AnalyticsRepository,
) {

    suspend operator fun invoke(screen: Screen) {
        repository.logScreen(screen)
    }
}
