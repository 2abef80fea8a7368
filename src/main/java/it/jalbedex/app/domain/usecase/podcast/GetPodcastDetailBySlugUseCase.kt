/*
 * Fetches a podcast detail by its slug. It scopes the request with the user token and the content
 * language, then delegates to the repository.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.podcast.PodcastDetail
import javax.inject.Inject

class GetPodcastDetailBySlugUseCase @Inject constructor(
    private val repository: PodcastRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The nullable result comes straight from the repository, so a null passes through unchanged
     * and callers must handle it.
     */
    suspend operator fun invoke(slug: String): PodcastDetail? {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.getDetailBySlug(token, language, slug)
    }
}
