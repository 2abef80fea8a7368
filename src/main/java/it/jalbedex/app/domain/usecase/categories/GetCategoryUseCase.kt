/*
 * Looks up one category by id in the user's content language. The Policy decides where the lookup
 * happens: the repository's local store, the network, or local first with the network as a
 * fallback.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.category.Category
import javax.inject.Inject

class GetCategoryUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(id: String, policy: Policy): Category? = when (policy) {
        // The network is tried only when the local lookup returns null, so a locally cached
        // category never causes a fetch.
        Policy.LocalFirst ->
            invoke(id, policy = Policy.LocalOnly) ?: invoke(id, policy = Policy.Network)
        Policy.LocalOnly ->
            repository.getCategory(
                id = id,
                contentLanguage = getContentLanguageUseCase(),
            )
        // The whole category list is fetched, then filtered by id, so an unknown id yields null.
        Policy.Network ->
            repository
                .fetchCategories(contentLanguage = getContentLanguageUseCase())
                .firstOrNull { it.id == id }
    }

}
