/*
 * Lets callers ask for one abstract's detail and choose, through a Policy, where it may come from.
 */
package it.jalbedex.app.domain.usecase.abstracts.detail

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.AbstractDetail
import javax.inject.Singleton

@Singleton
interface GetAbstractDetailUseCase {

    suspend operator fun invoke(abstractId: String, policy: Policy): AbstractDetail?
}
