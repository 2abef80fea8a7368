/*
 * Reducer that saves the given category feedback list as the state's last update, the baseline
 * CategoryFeedbacksMapCollector diffs against next.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.category.CategoryFeedback

class UpdateCategoryFeedbackState(private val update: List<CategoryFeedback>) :
    suspend (CategoryListState) -> CategoryListState {
    override suspend fun invoke(state: CategoryListState): CategoryListState =
        state.copy(lastCategoryFeedbackUpdate = update)
}
