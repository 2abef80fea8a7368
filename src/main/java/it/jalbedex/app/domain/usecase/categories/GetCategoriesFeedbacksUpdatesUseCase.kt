/*
 * Returns a flow of category feedback list updates from the repository. The content language is
 * resolved once, when invoke runs, and passed along.
 */
package it.jalbedex.app.domain.usecase.categories

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.category.CategoryFeedback
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCategoriesFeedbacksUpdatesUseCase @Inject constructor(
    private val repository: CategoryRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
){
    suspend operator fun invoke(): Flow<List<CategoryFeedback>> {
        val language = getContentLanguageUseCase()
        return repository.getFeedbacksUpdate(language)
    }
}
