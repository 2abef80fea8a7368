/*
 * Lists every input the path screen can handle as a closed set, so a `when` over them can be
 * checked for completeness. The data classes carry the ids or entities an action needs, while the
 * objects carry nothing.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule

sealed class PathAction {
    /**
     * openModule is false unless the caller passes it.
     */
    data class GetBooksModule(val idModule: Int, val openModule: Boolean = false): PathAction()
    data class UpdateIndexModuleAndBookPath(val indexModuleAndBook: IndexModuleAndBookPath): PathAction()
    data class ReadMoreBooks(val pathModule: PathModule): PathAction()
    /**
     * The module id is a String here, unlike the Int in GetBooksModule.
     */
    data class UpdateVisibilityModules(val idModule: String): PathAction()
    data class OpenBookEpisode(val booksEpisodes: BooksEpisodes): PathAction()
    data object RefreshPath: PathAction()
    data object ScreenViewed : PathAction()
    data object GetPath: PathAction()
    data object Share: PathAction()
    data object Close: PathAction()
}
