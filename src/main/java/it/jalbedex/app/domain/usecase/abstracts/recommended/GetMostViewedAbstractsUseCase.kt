/*
 * Fetches the most viewed abstracts: it reads the user token and content language, then passes
 * them with the caller's limit to getMostViewed and returns that list unchanged.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class GetMostViewedAbstractsUseCase @Inject constructor(
    private val repository: RecommendedAbstractsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(limit: Int): List<Abstract> {
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        // Unlike the suggestions use case, no current-media id is passed for exclusion here.
        return repository.getMostViewed(token, contentLanguage, limit)
    }
}
