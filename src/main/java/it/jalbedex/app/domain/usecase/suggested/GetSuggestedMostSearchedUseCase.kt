/*
 * Loads one page of most-searched abstracts. It reads the user token and content language, then
 * passes them with the page arguments to SuggestedRepository.fetchMostSearched and returns that
 * PagedList unchanged.
 */
package it.jalbedex.app.domain.usecase.suggested

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetSuggestedMostSearchedUseCase @Inject constructor(
    private val repository: SuggestedRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    /**
     * Fetches most searched abstracts
     */
    suspend operator fun invoke(page: Int, pageSize: Int): PagedList<Abstract> {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        // pageSize becomes the repository's pageItemsCount, and neither value is checked here, so
        // any Int reaches the repository as given.
        return repository.fetchMostSearched(token, language, page, pageSize)
    }
}
