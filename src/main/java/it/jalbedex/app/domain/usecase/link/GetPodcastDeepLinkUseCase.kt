/*
 * Turns a podcast slug into a deep link string by adding the content language and delegating to
 * LinkRepository.
 */
package it.jalbedex.app.domain.usecase.link

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import javax.inject.Inject

class GetPodcastDeepLinkUseCase @Inject constructor(
    private val repository: LinkRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(podcastSlug: String): String {
        // Suspends here before the repository call starts.
        val language = getContentLanguageUseCase()
        return repository.getPodcastDeepLink(podcastSlug, language)
    }
}
