/*
 * Turns the Library screen into a navigation destination. The handlers and a DownloadManager are
 * fixed when the class is built. Each composition fetches a LibraryViewModel from Hilt and hands
 * all of them to Library.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.library.data.LibraryViewModel
import it.jalbedex.app.library.ui.Library

/**
 * Besides its handlers, this destination carries a DownloadManager and passes it straight to the
 * screen.
 */
class LibraryDestination(
    private val onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    private val onAbstractClicked: (String) -> Unit,
    private val onArticleClicked: (String) -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val downloadManager: DownloadManager,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val viewModel: LibraryViewModel = hiltViewModel()

        // Every handler passes through unchanged. Unlike Discover, the article handler needs no
        // mapping, because Library takes the String-based callback directly.
        Library(
            viewModel = viewModel,
            onHorizontalListClicked = onHorizontalListClicked,
            onAbstractClicked = onAbstractClicked,
            onArticleClicked = onArticleClicked,
            onDotsClicked = onDotsClicked,
            downloadManager = downloadManager,
        )
    }
}
