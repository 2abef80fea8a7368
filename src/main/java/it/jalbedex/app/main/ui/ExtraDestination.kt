/*
 * Turns the Extra screen into a navigation destination. It gives the screen a Hilt-provided
 * ExtraViewModel, the library handler and the dots handler.
 */
package it.jalbedex.app.main.ui

import android.graphics.Point
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import it.jalbedex.app.extra.data.ExtraViewModel
import it.jalbedex.app.extra.ui.Extra

class ExtraDestination(
    private val onLibraryOn: (Point) -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val viewModel: ExtraViewModel = hiltViewModel()
        // onLibraryOn receives a Point, the same type animateLibraryEntrance takes as its start
        // position.
        Extra(
            viewModel = viewModel,
            onLibraryOn = onLibraryOn,
            onDotsClicked = onDotsClicked,
        )
    }
}
