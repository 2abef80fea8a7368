/*
 * Exposes loading an AiPremium by user id alone, without token or language arguments.
 */
package it.jalbedex.app.domain.usecase.cms.aipremium

import it.jalbedex.app.entity.cms.aipremium.AiPremium
import javax.inject.Singleton

@Singleton
interface GetAiPremiumUseCase {
    suspend fun getPremiumAi(
        userId: Int
    ): AiPremium
}
