/*
 * Fetches the plan list from AbTestPlansRepository. When the result carries details, it reports
 * them to analytics with the Intercom provider, then returns the list.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AbTestGetPlansUseCase @Inject constructor(
    private val repository: AbTestPlansRepository,
    private val analyticsSendAbTestUseCase: AnalyticsSendAbTestUseCase
) {
    suspend fun execute(isAbTest: Boolean): List<String> {
        val result = repository.getPlans(isAbTest)
        if (result.details.isNotEmpty()) {
            // The analytics call runs inside catchToNullSuspend and its result is discarded, so
            // only the plan list is returned.
            catchToNullSuspend {
                analyticsSendAbTestUseCase.execute(
                    details = result.details,
                    provider = EAnalyticsProvider.INTERCOM
                )
            }
        }
        return result.value
    }
}
