/*
 * Fetches categories on Dispatchers.Default, filters the liked ones, then emits an update that
 * applies both to the state.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsFeedbackViewModel.collectCategories() {
    val categories =
        withContext(Dispatchers.Default) { loadCategoriesWithFeedbacks() }

    // An empty load yields an empty liked list.
    val categoriesLiked = categories.filter { it.feedback == Feedback.Like }

    emit {
        categoriesLoadedUpdate(
            categories = categories,
            categoriesLiked = categoriesLiked,
        )
    }
}
