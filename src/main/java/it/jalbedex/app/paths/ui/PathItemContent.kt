/*
 * Gathers the pager state, path data, user state and click callbacks a lazy list item needs, and
 * draws a PathPager from them when invoked inside a LazyItemScope. Only the user is taken from the
 * PathState; the other values are passed on unchanged.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule
import it.jalbedex.app.paths.data.PathData
import it.jalbedex.app.paths.data.PathState

class PathItemContent(
    private val pagerState: PagerState,
    private val pathData: PathData,
    private val onBookEpisodeClicked: (BooksEpisodes) -> Unit,
    private val readMoreBooks: (PathModule) -> Unit,
    private val state: PathState,
    private val getAndExpandModule: (Int, Boolean) -> Unit,
    private val updateVisibilityModulesModules: (String) -> Unit,
    private val updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    private val onDotsClicked: (String, String?) -> Unit
) {

    /**
     * Declared as an operator extension on LazyItemScope, so it can only be invoked with a
     * LazyItemScope receiver, such as inside an item block of a lazy list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The arguments are passed by position, so their order must match PathPager's parameter
        // order.
        PathPager(
            pagerState,
            pathData,
            onBookEpisodeClicked,
            readMoreBooks,
            state.user,
            getAndExpandModule,
            updateVisibilityModulesModules,
            updateIndexModuleAndBookPath,
            onDotsClicked
        )
    }

}
