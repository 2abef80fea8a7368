/*
 * Declares a suspending call that returns a list of abstracts for a given limit.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Singleton

@Singleton
interface GetRecommendedAbstractsUseCase {
    suspend operator fun invoke(limit: Int): List<Abstract>
}
