/*
 * Saves a plans A/B test by passing it straight to the repository's saveFacebookPlans, adding no
 * checks or changes of its own.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest

import javax.inject.Inject

public class AbTestSavePlansUseCase @Inject constructor(
    private val repository: GetPlansRepository
) {
    public suspend fun execute(abTest: JalbeDexAbTest.Plans) {
        repository.saveFacebookPlans(abTest)
    }
}
