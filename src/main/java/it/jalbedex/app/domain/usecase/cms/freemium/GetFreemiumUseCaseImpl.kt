/*
 * Gets freemium offers and converts a user to freemium by passing each call to a
 * FreemiumRepository, adding the content language or user token the call needs. Offers can come
 * from two repository calls, chosen by a Policy. The language is read again on every call, so a
 * change in content language applies to the next request.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer

import javax.inject.Inject

class GetFreemiumUseCaseImpl @Inject constructor(
    private val repository: FreemiumRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase
) : GetFreemiumUseCase {
    override suspend fun hideCheckoutAfterSignup() {
        repository.hideCheckoutAfterSignup()
    }

    /**
     * The token is fetched first and sent to the repository together with the given userId.
     */
    override suspend fun transformUserInFreemium(userId: Int): FreemiumDTO {
        val userToken = getUserTokenUseCase.execute()
        return repository.transformUserInFreemium(userToken, userId)
    }

    override suspend fun getOffers(policy: Policy): FreemiumOffer {
        val language = getContentLanguageUseCase()
        // Network maps to repository.getOffers and LocalOnly to repository.loadOffers, both with
        // the same language; LocalFirst calls back into these two branches in that order.
        return when (policy) {
            Policy.Network -> repository.getOffers(language)
            Policy.LocalOnly -> repository.loadOffers(language)
            // Try the local copy first and fall back to the network when nothing is stored
            Policy.LocalFirst -> getOffers(Policy.LocalOnly) ?: getOffers(Policy.Network)
        }
    }

    /**
     * Gives the same result as getOffers(Policy.LocalOnly), without going through the policy
     * switch.
     */
    override suspend fun loadOffers(): FreemiumOffer {
        val language = getContentLanguageUseCase()
        return repository.loadOffers(language)
    }

    override suspend fun getFreemium(): FreemiumOffer {
        val language = getContentLanguageUseCase()
        return repository.getFreemium(language)
    }
}
