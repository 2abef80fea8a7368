/*
 * Implements GetRecommendedAbstractsUseCase by returning an empty list whatever limit is asked,
 * even zero or negative.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCase
import it.jalbedex.app.entity.abstracts.Abstract

class FakeGetRecommendedAbstractsUseCase : GetRecommendedAbstractsUseCase {
    override suspend fun invoke(limit: Int): List<Abstract> {
        return emptyList()
    }
}
