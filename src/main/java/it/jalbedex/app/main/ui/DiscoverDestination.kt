/*
 * Turns the Discover screen into a navigation destination. The handlers are supplied once when the
 * class is built. Each composition gets a DiscoverViewModel from Hilt and forwards it, with the
 * handlers, to Discover.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import it.jalbedex.app.discover.data.DiscoverViewModel
import it.jalbedex.app.discover.ui.Discover
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Holds the click and playback handlers chosen by the navigation graph. All but the article
 * handler reach the screen unchanged.
 */
class DiscoverDestination(
    private val onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    private val onAbstractSeriesClicked: (AbstractSeries) -> Unit,
    private val onAbstractClicked: (String) -> Unit,
    private val onArticleClicked: (String) -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    private val listen: (MediaArg) -> Unit,
    private val read: (MediaArg) -> Unit,
    private val subscriptions: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // hiltViewModel uses the current ViewModelStoreOwner, which inside a NavHost is the back
        // stack entry, so the instance outlives recomposition.
        val viewModel: DiscoverViewModel = hiltViewModel()
        // Only the article handler is adapted. Discover reports an object, and the lambda passes
        // on just its id as the String that onArticleClicked expects.
        Discover(
            viewModel = viewModel,
            onHorizontalListClicked = onHorizontalListClicked,
            onAbstractSeriesClicked = onAbstractSeriesClicked,
            onAbstractClicked = onAbstractClicked,
            onArticleClicked = { onArticleClicked(it.id) },
            onDotsClicked = onDotsClicked,
            onDotsTheUpdateClicked = onDotsTheUpdateClicked,
            listen = listen,
            read = read,
            subscriptions = subscriptions,
        )
    }
}
