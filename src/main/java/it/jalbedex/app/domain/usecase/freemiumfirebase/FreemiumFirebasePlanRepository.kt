/*
 * Fetches the A/B-tested freemium plans as a string result that carries details.
 */
package it.jalbedex.app.domain.usecase.freemiumfirebase

import it.jalbedex.app.domain.usecase.abtest.GetPlansResult

interface FreemiumFirebasePlanRepository {
    suspend fun getAbTestFreemiumPlan(): GetPlansResult<String>
}
