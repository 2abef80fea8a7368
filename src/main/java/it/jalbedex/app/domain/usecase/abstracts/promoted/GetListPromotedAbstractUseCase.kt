/*
 * Loads the promoted abstracts list: the user token and content language are gathered first, then
 * handed to fetchListPromotedBooks, whose result is returned as is.
 */
package it.jalbedex.app.domain.usecase.abstracts.promoted

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class GetListPromotedAbstractUseCase @Inject constructor(
    private val repository: PromotedAbstractRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(): List<Abstract> {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // This use case only reads and never calls saveListPromotedBooks, so nothing is stored
        // here.
        return repository.fetchListPromotedBooks(token, language)
    }
}
