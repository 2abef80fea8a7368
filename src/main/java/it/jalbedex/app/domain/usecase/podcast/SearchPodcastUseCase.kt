/*
 * Returns one page of podcast search results. It reads the user token and content language, then
 * forwards them with page and pageSize to the repository.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import javax.inject.Inject

class SearchPodcastUseCase @Inject constructor(
    private val repository: PodcastRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    /**
     * page and pageSize are not checked here, so the repository decides their valid range and
     * whether page counts from zero or one.
     */
    suspend operator fun invoke(
        page: Int,
        pageSize: Int,
    ): PagedList<Podcast> {
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()

        return repository.search(
            token = token,
            contentLanguage = contentLanguage,
            page = page,
            pageSize = pageSize,
        )
    }
}
