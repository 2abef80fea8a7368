/*
 * Closed set of actions: data objects carry nothing, data classes carry a horizontal list, an
 * index or an id, so a when over it can be exhaustive without an else branch.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

sealed class ExtraAction {
    data object Profile: ExtraAction()
    data object Search: ExtraAction()
    data object GetSections: ExtraAction()
    data object RefreshContinueWith: ExtraAction()
    /**
     * The pair defaults to null, so only the list is required.
     */
    data class OpenHorizontalList(val horizontalList: HorizontalList, val list: Pair<String, SectionType>? = null): ExtraAction()
    data class RetryNextPage(val horizontalList: HorizontalList): ExtraAction()
    data class SetScrollPosition(val horizontalList: HorizontalList, val index: Int): ExtraAction()
    data class OpenPodcast(val id: String): ExtraAction()
    data class OpenArticle(val id: String): ExtraAction()
    data object ScreenViewed : ExtraAction()
}
