/*
 * Renders a section screen with Compose by linking a SectionViewModel to a stateless layout. The
 * public Section collects the view model's state, turns one-shot events into toasts, and turns
 * each UI callback into a SectionAction dispatch. The private Section sets the status bar icons,
 * shows loading and error through LoadingError, and places a header in a collapsing toolbar above
 * Content. Content picks a vertical list or a podcast grid by section type. Opening podcast
 * details takes a round trip: the grid dispatches GetPodcastDetail, and once the state holds the
 * detail with the send flag set, the flag is cleared and the detail goes to the caller.
 */
package it.jalbedex.app.section.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.collapse.JalbeDexCollapsingToolbar
import it.jalbedex.app.common.compose.grid.PodcastGrid
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.list.VerticalList
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.toast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.section.R
import it.jalbedex.app.section.data.SectionAction
import it.jalbedex.app.section.data.SectionData
import it.jalbedex.app.section.data.SectionEvent
import it.jalbedex.app.section.data.SectionState
import it.jalbedex.app.section.data.SectionViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
fun Section(
    viewModel: SectionViewModel,
    onDotsClicked: (String, String) -> Unit,
    onDotsPodcastDetailClicked: (PodcastDetail) -> Unit,
) {
	// Every new state emission recomposes the screen through this delegated value.
	val state by viewModel.stateFlow.collectAsState()

	val context = LocalContext.current

	// Keyed on the view model, so collection restarts only when a different instance is passed,
	// and it is cancelled when the screen leaves composition.
	LaunchedEffect(viewModel) {
		// collect() suspends for the life of the effect, and each emitted event is handled inside
		// onEach.
		viewModel.eventsFlow.unwrapEvent("section").onEach { event ->
			when (event) {
				is SectionEvent.LibraryError -> context.errorToast(event.error)
				is SectionEvent.CategoryFeedbackError -> context.errorToast(event.error)
				is SectionEvent.CategoryFeedbackUpdated -> {
					// Like shows the add message. Every other feedback value shows the remove
					// message.
					val stringId = if (event.feedback == Feedback.Like) {
						R.string.COMMON_category_feedback_add
					} else {
						R.string.COMMON_category_feedback_remove
					}

					context.toast(context.getString(stringId), false)
				}
			}
		}.collect()
	}

	// Item clicks pass only the entity id to the view model. The two dots callbacks that go to the
	// caller are forwarded unchanged.
	Section(
		state = state,
		onBack = { viewModel.dispatch(SectionAction.Close) },
		onGetData = { viewModel.dispatch(SectionAction.GetData) },
		onFirstPageRetry = { viewModel.dispatch(SectionAction.GetFirstPage) },
		onNextPageRetry = { viewModel.dispatch(SectionAction.GetNextPage) },
		onScrollPositionChange = { scrollPosition ->
			viewModel.dispatch(SectionAction.SetScrollPosition(scrollPosition))
		},
		onAbstractClicked = { entity -> viewModel.dispatch(SectionAction.OpenAbstract(entity.id)) },
		onPodcastClicked = { entity -> viewModel.dispatch(SectionAction.OpenPodcast(entity.id)) },
		onArticleClicked = { entity -> viewModel.dispatch(SectionAction.OpenArticle(entity.id)) },
		onDotsClicked = onDotsClicked,
		goToMain = { viewModel.dispatch(SectionAction.GoToMain) },
		onDotsPodcastClicked = { id -> viewModel.dispatch(SectionAction.GetPodcastDetail(id)) },
		onDotsPodcastDetailClicked = onDotsPodcastDetailClicked,
		deleteSendOnDotsPodcastClickedAction = { viewModel.dispatch(SectionAction.DeleteSendOnDotsPodcastClickedAction) }
	)
}

@Composable
private fun Section(
	state: SectionState,
	onBack: () -> Unit,
	onGetData: () -> Unit,
	onFirstPageRetry: () -> Unit,
	onNextPageRetry: () -> Unit,
	onScrollPositionChange: (Int) -> Unit,
	onAbstractClicked: (Abstract) -> Unit,
	onPodcastClicked: (Podcast) -> Unit,
	onArticleClicked: (Article) -> Unit,
	onDotsClicked: (String, String) -> Unit,
	goToMain: () -> Unit,
	onDotsPodcastClicked: (String) -> Unit,
	onDotsPodcastDetailClicked: (PodcastDetail) -> Unit,
	deleteSendOnDotsPodcastClickedAction: () -> Unit
) {
	// Remembered so the collapse progress survives recomposition. The status bar logic below reads
	// it.
	val collapsing = rememberCollapsingToolbarScaffoldState()

	// Both conditions must hold: a loaded detail alone does not open anything unless a dots click
	// requested it.
	if (state.podcastDetail is LazyData.Data && state.sendOnDotsPodcastClickedAction) {
		LaunchedEffect(state.podcastDetail) {
			// The flag is cleared before notifying the caller. Otherwise a later recomposition
			// with new detail data while the flag is still set would open the detail again.
			deleteSendOnDotsPodcastClickedAction()
			// An explicit cast is needed because the check above does not smart-cast a property
			// read inside the effect lambda.
			onDotsPodcastDetailClicked((state.podcastDetail as LazyData.Data).value)
		}
	}

	// A category header with a fully collapsed toolbar always needs dark status bar icons off
	val light = if (state.section is Section.Category && collapsing.toolbarState.progress == 0F) {
		false
	} else {
		// In every other case the icons follow the current theme.
		isLight()
	}
	StatusBarTransparent(useDarkIcons = light)

	// The section data is unwrapped for the toolbar body, and retrying re-dispatches GetData
	// through onGetData.
	LoadingError(
		data = state.data,
		modifier = Modifier
			.fillMaxSize()
			.background(MaterialTheme.colors.background),
		onRetryClicked = onGetData
	) { sectionData ->
		JalbeDexCollapsingToolbar(
			Modifier.fillMaxSize(),
			collapsing,
			ScrollStrategy.ExitUntilCollapsed,
			toolbar = {
				SectionHeader(
					state = state,
					onBack = onBack,
				)
			},
			body = {
				Content(
					state = state,
					data = sectionData,
					onFirstPageRetry = onFirstPageRetry,
					onNextPageRetry = onNextPageRetry,
					onScrollPositionChange = onScrollPositionChange,
					onAbstractClicked = onAbstractClicked,
					onPodcastClicked = onPodcastClicked,
					onArticleClicked = onArticleClicked,
					onDotsClicked = onDotsClicked,
					goToMain = goToMain,
					onDotsPodcastClicked = onDotsPodcastClicked
				)
			}
		)
	}
}

@Composable
private fun Content(
	state: SectionState,
	data: SectionData,
	onFirstPageRetry: () -> Unit,
	onNextPageRetry: () -> Unit,
	onScrollPositionChange: (Int) -> Unit,
	onAbstractClicked: (Abstract) -> Unit,
	onPodcastClicked: (Podcast) -> Unit,
	onArticleClicked: (Article) -> Unit,
	onDotsClicked: (String, String) -> Unit,
	goToMain: () -> Unit,
	onDotsPodcastClicked: (String) -> Unit
) {
	// The user comes from the current or previous data. When it is null, Content draws nothing for
	// any section type.
	val user = state.data.currentOrPrevious()?.user

	user?.let { currentUser ->
		when (state.section.type()) {
			is SectionType.Abstracts -> {
				// sample falls back to a mock when no abstract is loaded yet. Here the empty state
				// is handed to the list rather than checked first.
				VerticalList(
					lazyList = state.abstracts,
					user = currentUser.toData(),
					onScrollPositionChange = onScrollPositionChange,
					onClick = onAbstractClicked,
					paddingTop = 16.dp,
					sample = state.abstracts.currentOrPrevious()?.data?.firstOrNull() ?: Abstract.mock(),
					firstPage = state.firstPage,
					onFirstPageRetry = onFirstPageRetry,
					onNextPageRetry = onNextPageRetry,
					emptyContent = { SectionEmpty(state.section, goToMain) },
					onDotsClicked = onDotsClicked
				)
			}
			is SectionType.Articles -> {
				// This is true only when articles are loaded and empty. While loading or failing,
				// dataOrNull gives null, so the list still renders and shows its own states.
				if (state.articles.dataOrNull()?.isEmpty() == true) {
					SectionEmpty(state.section, goToMain)
				} else {
					VerticalList(
						lazyList = state.articles,
						user = currentUser.toData(),
						onScrollPositionChange = onScrollPositionChange,
						onClick = onArticleClicked,
						paddingTop = 16.dp,
						sample = state.articles.currentOrPrevious()?.data?.firstOrNull() ?: Article.mock(),
						firstPage = state.firstPage,
						onFirstPageRetry = onFirstPageRetry,
						onNextPageRetry = onNextPageRetry,
						onDotsClicked = onDotsClicked,
					)
				}
			}
			// Podcast is matched by equality, while the other two types are matched with is.
			SectionType.Podcast -> {
				PodcastGrid(
					podcasts = state.podcasts,
					firstPage = state.firstPage,
					onFirstPageRetry = onFirstPageRetry,
					onNextPageRetry = onNextPageRetry,
					onScrollPositionChange = onScrollPositionChange,
					onPodcastClicked = onPodcastClicked,
					onDotsPodcastClicked = onDotsPodcastClicked
				)
			}
		}
	}
}

/**
 * Builds the stateless screen from mock state with no-op callbacks, so no view model is needed.
 */
@Composable
private fun SectionPagePreview() {
	Section(
		state = SectionState.mock(),
		onBack = {},
		onGetData = {},
		onFirstPageRetry = {},
		onNextPageRetry = {},
		onScrollPositionChange = {},
		onAbstractClicked = {},
		onPodcastClicked = {},
		onArticleClicked = {},
		onDotsClicked = { _, _ -> },
		goToMain = {},
		onDotsPodcastClicked = {},
		onDotsPodcastDetailClicked = {},
		deleteSendOnDotsPodcastClickedAction= {}
	)
}

@Composable
private fun SectionPageLightPreview() {
	// Wraps the shared preview in the theme. The boolean flag is the only difference from the
	// other preview.
	JalbeDexTheme(false) {
		SectionPagePreview()
	}
}

@Composable
private fun SectionPageDarkPreview() {
	JalbeDexTheme(true) {
		SectionPagePreview()
	}
}
