/*
 * Reloads categories off the main thread and emits a fresh state where the shown and source lists
 * match, liked categories are recorded and pending diffs are cleared.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetCategoriesUpdate(
    private val viewModel: InterestsViewModel,
) {
    suspend operator fun invoke() {
        val categories = withContext(Dispatchers.Default) {
            FetchCategoriesWithFeedback(viewModel).invoke()
        }
        val categoriesLiked = categories.filter {
            it.feedback == Feedback.Like
        }
        // The liked list stored here is the baseline that SaveCategoriesFeedbacksUpdate later
        // compares against to count new likes.
        val state = viewModel._state.value
        viewModel._state.emit(
            state.copy(
                categories = categories.toData(),
                categoriesSource = categories.toData(),
                categoriesLiked = categoriesLiked,
                categoriesDiffs = emptyList(),
            )
        )
    }
}
