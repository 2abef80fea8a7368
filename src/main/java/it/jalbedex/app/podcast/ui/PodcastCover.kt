/*
 * Renders a podcast cover inside a lazy list item by passing both heights and the detail's image
 * to PodcastImage.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import it.jalbedex.app.entity.podcast.PodcastDetail

@Composable
internal fun LazyItemScope.PodcastCoverImage(
    heightBg: Dp,
    heightImage: Dp,
    podcastData: PodcastDetail,
) {
    PodcastImage(heightBg, heightImage, podcastData.image)
}
