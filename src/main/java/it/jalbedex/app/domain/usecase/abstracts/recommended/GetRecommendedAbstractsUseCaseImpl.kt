/*
 * Fetches recommended abstracts for the signed-in user by reading the user token and the content
 * language from their use cases, then passing both with the caller's limit to the repository.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class GetRecommendedAbstractsUseCaseImpl @Inject constructor(
    private val repository: RecommendedAbstractsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : GetRecommendedAbstractsUseCase {

    override suspend operator fun invoke(limit: Int): List<Abstract> {
        // Token and language are read again on each call, token first; an exception from either
        // stops the call before the repository runs.
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        return repository.getRecommended(token, contentLanguage, limit)
    }
}
