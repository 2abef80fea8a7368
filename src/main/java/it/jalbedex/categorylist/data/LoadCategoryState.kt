/*
 * Builds the loaded category list state by awaiting the user and then the category with feedback,
 * and sets the screen title.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.toData

import kotlinx.coroutines.Deferred

class LoadCategoryState(
    private val user: Deferred<User>,
    private val categoryWithFeedbackUseCase: Deferred<CategoryWithFeedback>,
    private val titleCategory: String
) : suspend (CategoryListState) -> CategoryListState {
    override suspend fun invoke(state: CategoryListState): CategoryListState {
        // Awaited in order, so if either deferred fails or is cancelled, the error leaves invoke
        // and no state copy is returned.
        val data = user.await().toData()
        val category = categoryWithFeedbackUseCase.await()
        return state.copy(
            data = CategoryListData(data, category).toData(),
            title = titleCategory
        )
    }
}
