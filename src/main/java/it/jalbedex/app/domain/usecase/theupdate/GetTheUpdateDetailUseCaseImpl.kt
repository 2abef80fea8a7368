/*
 * Implements the detail lookup by identifier: it reads the user token, then the content language,
 * and forwards both with the identifier to the repository's fetchDetail.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

import javax.inject.Inject

class GetTheUpdateDetailUseCaseImpl @Inject constructor(
    private val repository: TheUpdateRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : GetTheUpdateDetailUseCase {

    /**
     * This is the same flow as the slug lookup but keyed by identifier; the identifier is not
     * validated here, so an empty one goes straight to the repository.
     */
    override suspend operator fun invoke(theUpdateId: String): TheUpdateDetail {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.fetchDetail(token = token, contentLanguage = language, theUpdateId = theUpdateId)
    }
}
