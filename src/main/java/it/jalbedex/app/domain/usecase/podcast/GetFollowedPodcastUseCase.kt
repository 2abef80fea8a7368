/*
 * Loads the podcasts followed for an id. It scopes the request with the user token and the content
 * language, then delegates to the repository.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.podcast.Podcast
import javax.inject.Inject

class GetFollowedPodcastUseCase @Inject constructor(
    private val repository: PodcastRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The id goes to the repository unchanged as its third argument. The list comes back as the
     * repository returns it, with no filtering or sorting here.
     */
    suspend operator fun invoke(id: String): List<Podcast> {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.getFollowedPodcasts(token, language, id)
    }
}
