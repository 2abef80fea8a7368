/*
 * Looks up the visitor first, then asks the repository for that visitor's onboarding data; the
 * other two methods forward directly to the repository.
 */
package it.jalbedex.app.domain.usecase.abtest.onboarding

import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import javax.inject.Inject

class GetAbTestOnBoardingUseCase @Inject constructor(
    private val repository: AbTestOnboardingRepository,
    private val getVisitorUseCase: GetVisitorUseCase
) {
    suspend operator fun invoke(): AbTestOnBoarding {
        val visitor = getVisitorUseCase()
        return repository.get(visitor)
    }

    /**
     * The default of false matches the repository's own default, so omitting the argument behaves
     * the same at either level.
     */
    suspend fun saveBinding(isBindWithVisitorId : Boolean = false) {
        repository.saveBinding(isBindWithVisitorId)
    }

    suspend fun getIsAbTestVariantNew() : Boolean {
        return repository.getIsAbTestVariantNew()
    }
}
