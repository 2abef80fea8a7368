/*
 * Declares the plans data source: one call stores a plans A/B test, and the other fetches plans
 * for the given test-membership and freemium-panel flags as a result holding a value and its
 * details.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest
import it.jalbedex.app.domain.usecase.abtest.GetPlansResult

public interface GetPlansRepository {
    public suspend fun saveFacebookPlans(plans: JalbeDexAbTest.Plans)
    public suspend fun getPlans(
        isUserInAbTest: Boolean,
        isFromFreemiumPanel: Boolean
    ): GetPlansResult<List<String>>
}
