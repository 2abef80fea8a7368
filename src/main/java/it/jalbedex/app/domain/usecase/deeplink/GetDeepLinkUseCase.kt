/*
 * Resolves a URL to a deep link by handing it to the injected repository, which returns null when
 * nothing matches.
 */
package it.jalbedex.app.domain.usecase.deeplink

import it.jalbedex.app.entity.deeplink.DeepLink

import javax.inject.Inject

class GetDeepLinkUseCase @Inject constructor(
    private val repository: DeepLinkRepository,
) {
    fun invoke(url: String): DeepLink? =
        repository.getDeepLink(url)
}
