/*
 * Suspending contract for loading onboarding test data per visitor, reading a variant-new flag,
 * saving a binding and clearing the data.
 */
package it.jalbedex.app.domain.usecase.abtest.onboarding

import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import it.jalbedex.app.entity.visitor.Visitor

interface AbTestOnboardingRepository {
    suspend fun get(visitor: Visitor): AbTestOnBoarding
    suspend fun getIsAbTestVariantNew(): Boolean
    suspend fun saveBinding(isBindWithVisitorId: Boolean = false)
    suspend fun clearAbTestOnBoardingData()
}
