/*
 * Wraps podcastLazyList in a LazyListScope extension lambda, so the list content can be passed
 * wherever a LazyListScope.() -> Unit is expected. The lambda captures the arguments it was built
 * with, so a changed state or detail needs a newly built lambda.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.data.PodcastEvent
import it.jalbedex.app.podcast.data.PodcastState

fun PodcastLazyListScope(
    detail: PodcastDetail,
    heightBg: Dp,
    heightImage: Dp,
    onFollow: (PodcastDetail) -> Unit,
    state: PodcastState,
    onEvent: (PodcastEvent) -> Unit,
    onPlay: (Podcast, List<Podcast>) -> Unit,
) = fun LazyListScope.() {
    podcastLazyList(
        detail = detail,
        heightBg = heightBg,
        heightImage = heightImage,
        onFollow = onFollow,
        state = state,
        onEvent = onEvent,
        onPlay = onPlay,
    )
}
