/*
 * Resolves an update's detail from its slug by gathering the user token and the content language
 * and handing them to the repository's slug lookup.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

import javax.inject.Inject

class GetTheUpdateDetailBySlugUseCase @Inject constructor(
    private val repository: TheUpdateRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * The slug is passed through unchanged; an empty slug is not checked here and reaches the
     * repository as is.
     */
    suspend operator fun invoke(slug: String): TheUpdateDetail {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.fetchDetailBySlug(token = token, contentLanguage = language, slug = slug)
    }
}
