/*
 * Fetches the free abstracts for the current user: it reads the user token, then the content
 * language, and passes both to the promoted repository's getFreeBook, returning that list
 * unchanged.
 */
package it.jalbedex.app.domain.usecase.abstracts.promoted

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class GetFreeAbstractUseCase @Inject constructor(
    private val repository: PromotedAbstractRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(): List<Abstract> {
        // Both the token and the language are needed by the repository call below.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.getFreeBook(token, language)
    }
}
