/*
 * Lists the actions a section screen can send, from loading the first or next page and keeping
 * scroll position to opening articles, abstracts and podcasts by id.
 */
package it.jalbedex.app.section.data

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class SectionAction {
    data object ScreenViewed : SectionAction()
    data object GetData : SectionAction()
    data object Close : SectionAction()

    data class OpenArticle(val id: String) : SectionAction()

    data class OpenAbstract(val id: String) : SectionAction()

    data object GetFirstPage : SectionAction()

    data object GetNextPage : SectionAction()
    data class SetScrollPosition(val position: Int) : SectionAction()

    data class OpenPodcast(val id: String) : SectionAction()

    data object GoToMain : SectionAction()

    data object DeleteSendOnDotsPodcastClickedAction : SectionAction()

    data class GetPodcastDetail(val id: String) : SectionAction()
}
