/*
 * Collects the user token and the content language, then asks BooksOthersRepository for one page
 * of a module's other books. The steps run in order, so a failure at any step stops the rest.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class BooksOthersUseCase @Inject constructor(
    private val repository: BooksOthersRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(order: Order, page: Int, pageItemsCount: Int, idSkill: String, idModule: String): PagedList<Abstract> {
        // The token is read first; if executeUnsafe throws, the language is never resolved and the
        // exception reaches the caller.
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()
        // Every argument is forwarded unchanged; the repository takes idSkill and idModule last.
        return repository.getBooksOthers(token, contentLanguage, order, page, pageItemsCount, idSkill, idModule)
    }
}
