/*
 * Loads one podcast's detail by id by first reading the user token, then the content language, and
 * passing both with the id to the repository. A null from the repository is returned unchanged to
 * the caller.
 */
package it.jalbedex.app.domain.usecase.podcast

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.podcast.PodcastDetail
import javax.inject.Inject

class GetPodcastDetailUseCase @Inject constructor(
    private val repository: PodcastRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(id: String): PodcastDetail? {
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()

        return repository.getDetail(
            token = token,
            contentLanguage = contentLanguage,
            id = id,
        )
    }
}
