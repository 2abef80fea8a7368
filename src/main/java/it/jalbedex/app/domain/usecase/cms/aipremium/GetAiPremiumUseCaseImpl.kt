/*
 * Implements GetAiPremiumUseCase by resolving the user token and then the content language, and
 * passing both with the user id to AiPremiumRepository, whose AiPremium is returned unchanged.
 */
package it.jalbedex.app.domain.usecase.cms.aipremium

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.cms.aipremium.AiPremium
import javax.inject.Inject

internal class GetAiPremiumUseCaseImpl @Inject constructor(
    private val repository: AiPremiumRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase
) : GetAiPremiumUseCase {

    override suspend fun getPremiumAi(
        userId: Int
    ): AiPremium {
        // Both values are resolved on every call, so each request uses the current token and
        // language.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        return repository.getPremiumAi(token, language, userId)
    }
}
