/*
 * Declares the data source that loads an AiPremium for one user id, using the token and content
 * language the caller supplies.
 */
package it.jalbedex.app.domain.usecase.cms.aipremium

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.cms.aipremium.AiPremium

interface AiPremiumRepository {
    suspend fun getPremiumAi(
        token: UserToken,
        contentLanguage: ContentLanguage,
        userId: Int
    ): AiPremium
}
