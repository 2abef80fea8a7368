/*
 * Fetches one page of updates filtered by text, categories and tags in a chosen order, attaching
 * the content language and the user token before delegating to the repository's fetchUpdates.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.theupdate.TheUpdate

import javax.inject.Inject

class GetTheUpdatesUseCase @Inject constructor(
    private val repository: TheUpdateRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    /**
     * Empty text and empty lists are the defaults, so callers may leave out any filter; pageSize
     * is forwarded under the name pageItemsCount, and page is not range-checked here.
     */
    suspend operator fun invoke(
        text: String = "",
        categories: List<String> = listOf(),
        tags: List<String> = listOf(),
        order: Order,
        page: Int,
        pageSize: Int
    ): PagedList<TheUpdate> {
        val language = getContentLanguageUseCase()
        val token = getUserTokenUseCase.executeUnsafe()
        return repository.fetchUpdates(
            contentLanguage = language,
            text = text,
            categories = categories,
            tags = tags,
            order = order,
            page = page,
            pageItemsCount = pageSize,
            token = token
        )
    }
}
