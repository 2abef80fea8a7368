/*
 * Builds suggested abstracts: it gathers the token and content language, takes the id of the
 * current media when that media is an abstract, and asks the recommended repository for
 * suggestions, passing the caller's limit and that id to exclude.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended

import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.media.Media
import javax.inject.Inject

class GeSuggestedAbstractsUseCase @Inject constructor(
    private val repository: RecommendedAbstractsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getCurrentMediaUseCase: GetCurrentMediaUseCase
) {
    suspend operator fun invoke(limit: Int): List<Abstract> {
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        // Only a Media.AbstractMedia can yield an id. Any other media type, a null media or a null
        // abstractDetail leaves excludedId null, and the repository receives that null.
        val excludedId = (getCurrentMediaUseCase() as? Media.AbstractMedia)
            ?.abstractDetail?.id
        return repository.getSuggestions(token, contentLanguage, limit, excludedId)
    }
}
