/*
 * Fetches feedback for the given categories by delegating to the repository with the user's token
 * and the current content language.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import javax.inject.Inject

class GetCategoriesFeedbacksUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
){
    suspend operator fun invoke(categories: List<Category>): List<CategoryFeedback> {
        // There is no try/catch here, so anything executeUnsafe throws reaches the caller.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.fetchFeedbacks(token, language ,categories)
    }
}
