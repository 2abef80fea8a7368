/*
 * Fetches plans from the repository, reports any A/B test details that come with them to analytics
 * through the Intercom provider, and then returns the plans. The report runs before the return, so
 * callers wait for it to finish.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.usecase.abtest.GetPlansResult
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance is shared, and it holds no state beyond its two injected collaborators.
 */
@Singleton
public class GetPlansUseCase @Inject constructor(
    private val repository: GetPlansRepository,
    private val analyticsSendAbTestUseCase: AnalyticsSendAbTestUseCase
) {

    /**
     * Both flags go to the repository exactly as given, and this method adds no logic on them.
     */
    public suspend fun execute(isUserInAbTest: Boolean, isFromFreemiumPanel: Boolean): List<String> {
        val result: GetPlansResult<List<String>> = repository.getPlans(
            isUserInAbTest,
            isFromFreemiumPanel
        )

        // Analytics errors must not affect the returned plans
        if (result.details.isNotEmpty()) {
            catchToNullSuspend {
                analyticsSendAbTestUseCase.execute(result.details, EAnalyticsProvider.INTERCOM)
            }
        }

        // The plans are returned unchanged, whatever the analytics step did.
        return result.value
    }
}
