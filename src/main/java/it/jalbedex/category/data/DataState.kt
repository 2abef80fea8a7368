/*
 * A suspending state reducer that waits for the user and for the category with feedback, then
 * replaces the state's data with both combined.
 */
package it.jalbedex.category.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Deferred

internal class DataState(
    private val user: Deferred<User>,
    private val categoryWithFeedbackUseCase: Deferred<CategoryWithFeedback>,
) : suspend (CategoryState) -> CategoryState {

    override suspend operator fun invoke(state: CategoryState): CategoryState {
        // Each await suspends until its deferred value is ready, and a failed deferred rethrows
        // its exception here.
        val user = user.await().toData()
        val category = categoryWithFeedbackUseCase.await()
        val categoryData = CategoryData(user, category)
        return state.copy(data = categoryData.toData())
    }
}
