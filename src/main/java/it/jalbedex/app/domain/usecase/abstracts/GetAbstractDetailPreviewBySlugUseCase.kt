/*
 * Resolves an AbstractDetailPreview from a slug under a Policy chosen by the caller, reading the
 * content language on every call. Network asks the repository with a user token, and LocalOnly
 * reads without one and may yield null. LocalFirst runs this same method again with LocalOnly,
 * then with Network.
 */
package it.jalbedex.app.domain.usecase.abstracts

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetAbstractDetailPreviewBySlugUseCase @Inject constructor(
    private val repository: AbstractRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val contentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * loadInitialPreview reaches the repository only through LocalOnly, including the local step
     * of LocalFirst, while the Network path ignores it.
     */
    suspend operator fun invoke(
        bookSlug: String,
        policy: Policy,
        loadInitialPreview: Boolean? = false,
    ): AbstractDetailPreview? {
        // Example for LocalFirst: LocalOnly returns null, so the second invoke runs with
        // Policy.Network and the default loadInitialPreview, and the non-null fetchBySlug result
        // is returned.
        return when (policy) {
            Policy.Network -> {
                val token = getUserTokenUseCase.executeUnsafe()
                val language = contentLanguageUseCase()
                repository.fetchBySlug(
                    abstractSlug = bookSlug,
                    token = token,
                    contentLanguage = language,
                )
            }

            Policy.LocalOnly -> {
                val language = contentLanguageUseCase()
                repository.loadById(
                    abstractId = bookSlug,
                    contentLanguage = language,
                    loadInitialPreview = loadInitialPreview,
                )
            }

            // Falls back to the network when nothing is stored locally
            Policy.LocalFirst -> invoke(
                bookSlug = bookSlug,
                policy = Policy.LocalOnly,
                loadInitialPreview = loadInitialPreview,
            ) ?: invoke(
                bookSlug = bookSlug,
                policy = Policy.Network,
            )
        }
    }
}
