/*
 * Implements GetAbstractDetailUseCase by returning AbstractDetail.mock() on every call, ignoring
 * both the abstractId and the Policy passed in.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetail

class FakeGetAbstractDetailUseCase : GetAbstractDetailUseCase {
    override suspend fun invoke(abstractId: String, policy: Policy): AbstractDetail {
        return AbstractDetail.mock()
    }
}
