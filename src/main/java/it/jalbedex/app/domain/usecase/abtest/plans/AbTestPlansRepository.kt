/*
 * Contract for loading the plan list with its A/B test details and for saving a
 * JalbeDexAbTest.Plans assignment.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.usecase.abtest.AbTestResult
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest

/**
 * Ritorna la lista di piani da mostrare
 */
interface AbTestPlansRepository {
    suspend fun getPlans(isAbTest: Boolean): AbTestResult<List<String>>
    suspend fun saveFacebookPlansAbTest(abTest: JalbeDexAbTest.Plans)
}
