/*
 * Renders the podcast detail screen as a scrolling list (cover, header, divider, one row per
 * article, then author title, row and description) followed by an overlaid toolbar. The caller
 * owns the scroll state and derives firstVisibleItemIndex and percent from it; these drive the
 * toolbar background's fade-in. The action buttons are emitted last and outside the fading column,
 * so they stay fully opaque.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.detail.ToolbarPodcastActions
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.data.PodcastState

/**
 * Bundles the callbacks and scroll-derived state so the screen can be called like a composable
 * through invoke.
 */
internal class PodcastDetailContent(
	val scrollState: LazyListState,
	val onFollow: (PodcastDetail) -> Unit,
	val state: PodcastState,
	val onPodcastClicked: (Article) -> Unit,
	val onDotsClicked: (String, String) -> Unit,
	val onBack: () -> Unit,
	val onDotsPodcastClicked: (PodcastDetail) -> Unit,
	val heightBg: Dp,
	val heightImage: Dp,
	val firstVisibleItemIndex: State<Int>,
	val percent: State<Float>,
) {
	/**
	 * Emits the list, the toolbar and the actions as sibling nodes; if the parent stacks its
	 * children, later ones draw above earlier ones.
	 */
	@Composable
	operator fun invoke(podcastData: PodcastDetail) {
		// Content
		LazyColumn(
			modifier = Modifier
				.fillMaxSize()
				.background(MaterialTheme.colors.background),
			state = scrollState
		) {
			item {
				PodcastCoverImage(
					heightBg,
					heightImage,
					podcastData
				)
			}

			item {
				PodcastBoxWithConstraintsItem(
					podcastData = podcastData,
					onFollow = onFollow
				)(this)
			}

			item {
				Divider(modifier = Modifier.padding(vertical = 2.dp))
			}

			// Each row receives the whole article list plus its index rather than the single item,
			// so the row content looks the article up itself.
			itemsIndexed(
				items = podcastData.articles,
			) { index, _ ->
				PodcastItemContent(
					items = podcastData.articles,
					state = state,
					onPodcastClicked = onPodcastClicked,
					onDotsClicked = onDotsClicked,
				)(this, index)
			}

			item {
				PodcastAuthorsTitleItem(
					podcastData = podcastData
				)(this)
			}

			item {
				PodcastAuthorRowItem(
					podcastData = podcastData
				)(this)
			}

			item {
				PodcastAuthorDescriptionItem(
					podcastData = podcastData
				)(this)
			}

			// Adds 100dp of empty space after the last author item.
			item {
				Spacer(modifier = Modifier.padding(bottom = 100.dp))
			}
		}

		// Toolbar
		Box(
			modifier = Modifier,
			contentAlignment = Alignment.TopStart
		) {

			// bg
			Column(
				modifier = Modifier.alpha(if (firstVisibleItemIndex.value == 0) percent.value else 1f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// The Box is emitted for its status-bar-height strip; let only sequences the app
				// bar below it and ignores its Unit result.
				Box(
					modifier = Modifier
						.windowInsetsTopHeight(WindowInsets.statusBars)
						.fillMaxWidth()
						.background(MaterialTheme.colors.background)
				).let {
					// Navigation is empty here because back is handled by ToolbarPodcastActions.
					JalbeDexTopAppBar(
						title = podcastData.title,
						textSize = 14.sp,
						backgroundColor = MaterialTheme.colors.background,
						navigation = {}
					)
				}

				Divider(
					color = MaterialTheme.colors.onSecondary,
					modifier = Modifier
						.fillMaxWidth()
						.width(1.dp)
				)
			}
		}

		ToolbarPodcastActions(onBack, onDotsPodcastClicked, podcastData)
	}
}
