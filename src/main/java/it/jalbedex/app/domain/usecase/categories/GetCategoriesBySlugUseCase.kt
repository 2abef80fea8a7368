/*
 * Looks up a single category by slug under a Policy. Network fetches every category for the
 * current content language and matches names loosely. LocalOnly uses the repository's slug lookup.
 * LocalFirst tries the local lookup and falls back to the network.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.category.Category
import javax.inject.Inject

class GetCategoriesBySlugUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(slug: String, policy: Policy): Category? {
        return when (policy) {
            Policy.Network -> {
                val language = getContentLanguageUseCase()
                val categories: List<Category> = repository.fetchCategories(language)
                // This matches against each category's name, not a slug field, and returns the
                // first hit. It returns null when the list is empty or nothing matches.
                categories.firstOrNull { localCategory ->
                    compareStringsIgnoringCaseAndAccents(localCategory.name, slug)
                }
            }

            Policy.LocalOnly -> {
                val language = getContentLanguageUseCase()
                repository.getCategoryBySlug(slug, language)
            }

            Policy.LocalFirst -> {
                // This re-enters invoke with LocalOnly and goes to Network only if the local
                // result is null, so the network is never hit when the local lookup succeeds.
                this.invoke(slug = slug, policy = Policy.LocalOnly) ?: this.invoke(
                    slug = slug,
                    policy = Policy.Network,
                )
            }
        }
    }

    private fun compareStringsIgnoringCaseAndAccents(s1: String, s2: String): Boolean {
        // Mapping dei caratteri accentati comuni
        val accentMap = mapOf(
            'à' to 'a', 'á' to 'a', 'è' to 'e', 'é' to 'e', 'ì' to 'i', 'í' to 'i',
            'ò' to 'o', 'ó' to 'o', 'ù' to 'u', 'ú' to 'u'
        )

        // Lowercasing runs before the accent map, so uppercase accented vowels are folded too.
        // Only the ten listed grave and acute vowels are mapped; other characters pass through
        // unchanged.
        fun String.normalize(): String {
            // Converti i caratteri accentati in caratteri non accentati e converti in minuscolo
            return this.lowercase()
                .map { accentMap[it] ?: it }
                .joinToString("")
        }

        // Example: "Caffè-Bar" becomes "caffè-bar", then "caffe-bar", and with the hyphen turned
        // into a space it equals "caffe bar". Trimming happens before the hyphen swap.
        return s1.normalize().trim().replace("-", " ") == s2.normalize().trim()
            .replace("-", " ")
    }
}
