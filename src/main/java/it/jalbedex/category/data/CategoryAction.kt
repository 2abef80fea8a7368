/*
 * Closed set of action values: data objects take no arguments, while data classes carry ids, a
 * HorizontalList or a Feedback. Being sealed, a when over it can be exhaustive.
 */
package it.jalbedex.category.data

import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList

sealed class CategoryAction {

    // Lifecycle
    data object ScreenViewed : CategoryAction()

    data object Close : CategoryAction()

    data object GetData : CategoryAction()

    data object GetFirstPage : CategoryAction()

    data class OpenAllBooks(
        val idCategory: String,
        val titleCategory: String,
    ) : CategoryAction()

    data class OpenAbstract(val id: String) : CategoryAction()

    /**
     * Carries both the list and an Int position, whereas GetNextPage names only the list.
     */
    data class SetScrollPosition(
        val horizontalList: HorizontalList,
        val position: Int,
    ) : CategoryAction()

    data class GetNextPage(
        val horizontalList: HorizontalList,
    ) : CategoryAction()

    // Feedback
    data class SetCategoryFeedback(
        val feedback: Feedback,
    ) : CategoryAction()
}
