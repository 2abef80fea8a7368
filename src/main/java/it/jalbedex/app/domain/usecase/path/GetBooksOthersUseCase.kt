/*
 * Fetches one page of Abstract items for a path module. It first reads the user token and then the
 * content language, and passes both to the PathRepository together with the caller's arguments.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

import javax.inject.Inject

class GetBooksOthersUseCase @Inject constructor(
    private val repository: PathRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * The order, page and pageItemsCount values reach the repository unchanged and are not
     * range-checked here. Any exception from either lookup or from the repository reaches the
     * caller.
     */
    suspend operator fun invoke(order: Order, page: Int, pageItemsCount: Int, idPath: String, idModule: String): PagedList<Abstract> {
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = getContentLanguageUseCase()
        return repository.getBooksOthers(token, language, order, page, pageItemsCount, idPath, idModule)
    }

}
