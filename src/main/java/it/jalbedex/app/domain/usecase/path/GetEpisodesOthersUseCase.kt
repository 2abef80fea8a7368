/*
 * Fetches one page of Article items for a path module in the same way as the Abstract listing. It
 * reads the token, then the content language, then makes a single PathRepository call.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

import javax.inject.Inject

class GetEpisodesOthersUseCase @Inject constructor(
    private val repository: PathRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * Returns whatever PagedList the repository builds, because page and pageItemsCount pass
     * through untouched. There is no try/catch, so lookup or repository failures reach the caller.
     */
    suspend operator fun invoke(order: Order, page: Int, pageItemsCount: Int, idPath: String, idModule: String): PagedList<Article> {
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val language: ContentLanguage = getContentLanguageUseCase()
        return repository.getEpisodesOthers(token, language, order, page, pageItemsCount, idPath, idModule)
    }

}
