/*
 * Chooses the source of suggested keywords by Policy: Network reads the user token and content
 * language and calls getSuggestedKeyword, LocalOnly reads the repository cache, and LocalFirst
 * tries the cache before the network.
 */
package it.jalbedex.app.domain.usecase.suggested

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.suggested.Keywords
import javax.inject.Inject

class GetSuggestedKeywordUseCase @Inject constructor(
    private val repository: SuggestedRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    /**
     * Fetches suggested keywords
     */
    suspend operator fun invoke(policy: Policy): Keywords? = when (policy) {
        Policy.Network -> {
            // The token and language are read only on this branch, so cache-only reads need
            // neither.
            val token = getUserTokenUseCase.executeUnsafe()
            val language = getContentLanguageUseCase()
            repository.getSuggestedKeyword(token, language)
        }
        Policy.LocalOnly -> repository.getSuggestedKeywordFromCache()
        // Recurses into the other two branches. A non-null cache value is returned as is; a null
        // one falls through to the Network call, whose repository result is non-null.
        Policy.LocalFirst -> invoke(Policy.LocalOnly) ?: invoke(Policy.Network)
    }
}
