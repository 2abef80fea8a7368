/*
 * Fetches the freemium plans from the repository, sends any A/B test details to Intercom
 * analytics, and returns the plans string.
 */
package it.jalbedex.app.domain.usecase.freemiumfirebase

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetFreemiumFirebasePlansUseCase @Inject constructor(
    private val repository: FreemiumFirebasePlanRepository,
    private val analyticsSendAbTestUseCase: AnalyticsSendAbTestUseCase,
) {

    suspend fun execute(): String {
        val result = repository.getAbTestFreemiumPlan()

        // Analytics is skipped when details is empty; either way, the plans value is returned.
        if (result.details.isNotEmpty()) {
            catchToNullSuspend {
                analyticsSendAbTestUseCase.execute(result.details, EAnalyticsProvider.INTERCOM)
            }
        }

        return result.value
    }

}
