/*
 * Declares the freemium data operations: clearing stored freemium data, getting offers for a
 * content language through three separate methods, hiding checkout after signup, and turning a
 * user into freemium from a user id and a token that may be null.
 */
package it.jalbedex.app.domain.usecase.cms.freemium

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer

/**
 * The Freemium repository that fetch offers data.
 */

interface FreemiumRepository {
    suspend fun clearDataFreemium()
    suspend fun getFreemium(contentLanguage: ContentLanguage): FreemiumOffer
    suspend fun getOffers(contentLanguage: ContentLanguage): FreemiumOffer
    suspend fun hideCheckoutAfterSignup()
    suspend fun loadOffers(contentLanguage: ContentLanguage): FreemiumOffer
    suspend fun transformUserInFreemium(
        userToken: UserToken?,
        userId: Int,
    ): FreemiumDTO
}
