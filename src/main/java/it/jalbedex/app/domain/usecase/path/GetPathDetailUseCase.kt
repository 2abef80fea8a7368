/*
 * Loads a single Path by id and sends the user token and content language with the request to the
 * PathRepository.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.path.Path

import javax.inject.Inject

/**
 * Unlike the other path use cases, these three dependencies are public vals, so other code can
 * read them.
 */
class GetPathDetailUseCase @Inject constructor(
    val repository: PathRepository,
    val getUserTokenUseCase: GetUserTokenUseCase,
    val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The token is read before the language, and an exception from either lookup or from the
     * repository reaches the caller unchanged.
     */
    suspend operator fun invoke(id: String): Path {
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = getContentLanguageUseCase()
        return repository.getDetail(token, language, id)
    }
}
