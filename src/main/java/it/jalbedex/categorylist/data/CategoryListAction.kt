/*
 * Closed set of screen intents covering view tracking, data and page loads, scroll position,
 * opening an abstract by id, and closing.
 */
package it.jalbedex.categorylist.data

sealed class CategoryListAction {
    data object ScreenViewed : CategoryListAction()

    data object GetData : CategoryListAction()
    data object GetFirstPage : CategoryListAction()
    data object GetNextPage : CategoryListAction()
    data class SetScrollPosition(val position: Int) : CategoryListAction()

    data class OpenAbstract(val id: String) : CategoryListAction()

    data object Close : CategoryListAction()
}
