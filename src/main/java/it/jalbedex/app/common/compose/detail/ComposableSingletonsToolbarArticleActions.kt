/*
 * Keeps one composable lambda that draws ToolbarPodcastActions with a mock PodcastDetail, and both
 * click handlers do nothing.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.podcast.PodcastDetail

internal val toolbarArticleActionsLambda1: @Composable () -> Unit = @Composable {
    // The arguments are named, so their order here does not matter.
    ToolbarPodcastActions(
        onFabClick = {  },
        onAuthorIconClick = { detail: PodcastDetail ->

        },
        detail = PodcastDetail.mock(),
    )
}
