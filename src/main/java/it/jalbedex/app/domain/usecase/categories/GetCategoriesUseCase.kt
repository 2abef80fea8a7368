/*
 * Provides the repository's category list, either for the current content language or for one the
 * caller supplies.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.category.Category
import javax.inject.Inject

class GetCategoriesUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    /**
     * The no-argument form resolves the language and delegates to the overload, so both entry
     * points share a single repository call.
     */
    suspend operator fun invoke(): List<Category> {
        val language = getContentLanguageUseCase()
        return invoke(language)
    }
    suspend operator fun invoke(contentLanguage: ContentLanguage) =
            repository.fetchCategories(contentLanguage)
}
