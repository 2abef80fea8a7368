/*
 * Places the podcast's follow section inside a BoxWithConstraints and forwards onFollow, which
 * receives the same PodcastDetail.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.podcast.PodcastDetail

internal class PodcastBoxWithConstraintsItem(
	private val podcastData: PodcastDetail,
	private val onFollow: (PodcastDetail) -> Unit
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		BoxWithConstraints {
			PodcastFollowSection(podcastData, onFollow)
		}
	}
}
