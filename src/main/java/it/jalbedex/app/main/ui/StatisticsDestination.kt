/*
 * Exposes the statistics screen as a navigation destination. Invoking it shows Statistics with a
 * Hilt-provided view model and forwards horizontal-list clicks to the callback supplied at
 * construction.
 */
package it.jalbedex.app.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.statistics.data.StatisticsViewModel
import it.jalbedex.app.statistics.ui.Statistics

class StatisticsDestination(
    private val onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Neither scope nor entry is passed on. hiltViewModel takes the view model from the
        // current ViewModelStoreOwner, which is the back stack entry inside navigation.
        Statistics(
            viewModel = hiltViewModel<StatisticsViewModel>(),
            onHorizontalListClicked = onHorizontalListClicked
        )
    }
}
