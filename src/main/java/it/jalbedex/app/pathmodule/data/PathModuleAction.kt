/*
 * A sealed set of path module actions, so a when over them can be exhaustive without an else
 * branch.
 */
package it.jalbedex.app.pathmodule.data

sealed class PathModuleAction {

    data object BooksNextPage : PathModuleAction()

    /**
     * Carries the books list position as a plain Int.
     */
    data class SetScrollBooksPosition(val position: Int) : PathModuleAction()

    data object EpisodesNextPage : PathModuleAction()

    data class SetScrollEpisodesPosition(val position: Int) : PathModuleAction()

    data object RefreshBooksEpisodesModule : PathModuleAction()

    data object GetBooksEpisodesModule : PathModuleAction()

    data object ScreenViewed : PathModuleAction()

    data class OpenArticle(val id: String) : PathModuleAction()

    data class OpenAbstract(val id: String) : PathModuleAction()

    data object Close : PathModuleAction()
}
