/*
 * Resolves an AbstractDetailPreview by id under a Policy chosen by the caller, calling fetchById
 * for Network. Each branch reads the content language afresh, and only Network obtains a user
 * token. LocalFirst tries LocalOnly and, when that gives null, calls itself again with Network.
 */
package it.jalbedex.app.domain.usecase.abstracts

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetAbstractDetailPreviewUseCase @Inject constructor(
    private val repository: AbstractRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val contentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The result is null only under Policy.LocalOnly. fetchById is non-null, and LocalFirst ends
     * in a Network call whenever the local read gives null.
     */
    suspend operator fun invoke(
        bookId: String,
        policy: Policy,
        loadInitialPreview: Boolean? = false,
    ): AbstractDetailPreview? {
        // The recursion stays shallow because LocalFirst calls invoke only with LocalOnly or
        // Network, and neither of those recurses.
        return when (policy) {
            Policy.Network -> {
                val token = getUserTokenUseCase.executeUnsafe()
                val language = contentLanguageUseCase()
                repository.fetchById(
                    abstractId = bookId,
                    token = token,
                    contentLanguage = language,
                )
            }

            Policy.LocalOnly -> {
                val language = contentLanguageUseCase()
                repository.loadById(
                    abstractId = bookId,
                    contentLanguage = language,
                    loadInitialPreview = loadInitialPreview,
                )
            }

            // Falls back to the network when nothing is stored locally
            Policy.LocalFirst -> invoke(
                bookId = bookId,
                policy = Policy.LocalOnly,
                loadInitialPreview = loadInitialPreview,
            ) ?: invoke(
                bookId = bookId,
                policy = Policy.Network,
            )
        }
    }
}
