/*
 * Declares the app-level freemium operations, which take no content language or token arguments,
 * unlike FreemiumRepository; getOffers uses Policy.LocalFirst when no policy is passed.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer
import javax.inject.Singleton

/**
 * This use case allows you to fetch the offers freemium.
 */
@Singleton
interface GetFreemiumUseCase {
    suspend fun getFreemium(): FreemiumOffer
    suspend fun loadOffers(): FreemiumOffer
    suspend fun getOffers(policy: Policy = Policy.LocalFirst): FreemiumOffer
    suspend fun transformUserInFreemium(userId: Int): FreemiumDTO
    suspend fun hideCheckoutAfterSignup()
}
