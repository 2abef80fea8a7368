/*
 * Loads one page of paths in an order the caller chooses. Before calling
 * PathRepository.searchPaths, it adds the current user token and content language from their use
 * cases.
 */
package it.jalbedex.app.domain.usecase.path

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathsOrder
import javax.inject.Inject

class SearchPathsUseCase @Inject constructor(
    private val repository: PathRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * page, pageItemsCount and order reach the repository unchanged. The token is obtained first,
     * then the language, in the order the named arguments are written.
     */
    suspend operator fun invoke(
        page: Int,
        pageItemsCount: Int,
        order: PathsOrder
    ): PagedList<Path> = repository.searchPaths(
        token = getUserTokenUseCase.executeUnsafe(),
        contentLanguage = getContentLanguageUseCase.invoke(),
        page = page,
        pageItemsCount = pageItemsCount,
        order = order
    )
}
