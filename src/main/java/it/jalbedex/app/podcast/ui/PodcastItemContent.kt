/*
 * Renders one episode row of the podcast list from the Article at a given index, followed by a
 * divider. Nothing is drawn while state.user is null.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.podcast.data.PodcastState

internal class PodcastItemContent(
	private val items: List<Article>,
	private val state: PodcastState,
	private val onPodcastClicked: (Article) -> Unit,
	private val onDotsClicked: (String, String) -> Unit
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// The index must lie within items, or the lookup throws.
		val article = items[index]
		// Reading user into a local once lets it be passed on as non-null after the check.
		val user = state.user
		if (user != null) {
			PodcastEpisodeItem(
				article = article,
				onItemClicked = onPodcastClicked,
				user = user,
				index = index + 1,
				onDotsClicked = onDotsClicked
			)

			Divider(
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
					.width(1.dp),
				color = MaterialTheme.colors.onSecondary
			)
		}
	}
}
