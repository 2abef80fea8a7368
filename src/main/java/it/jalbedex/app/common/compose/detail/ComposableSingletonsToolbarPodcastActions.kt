/*
 * Keeps one composable lambda that draws ToolbarPodcastActions from PodcastDetail.mock(), with
 * both click handlers doing nothing.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.podcast.PodcastDetail

internal val toolbarPodcastActionsLambda1: @Composable () -> Unit = @Composable {
    // The author-icon handler takes the PodcastDetail and ignores it.
    ToolbarPodcastActions(
        onFabClick = {  },
        onAuthorIconClick = { detail: PodcastDetail ->

        },
        detail = PodcastDetail.mock(),
    )
}
