/*
 * Builds the Discover screen with Jetpack Compose: a public composable binds a DiscoverViewModel
 * to a private stateless composable that draws the header, the scrollable section list and an
 * error view. State flows down as a DiscoverState collected from the view model's state flow. User
 * gestures flow back up either as DiscoverAction dispatches or as calls to the navigation
 * callbacks the caller supplies. Two launched effects run beside the UI: one refreshes already
 * loaded content and records the screen view, and one consumes one-shot DiscoverEvent values.
 */
package it.jalbedex.app.discover.ui

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.header.MainHeader
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.discover.R
import it.jalbedex.app.discover.data.DiscoverAction
import it.jalbedex.app.discover.data.DiscoverEvent
import it.jalbedex.app.discover.data.DiscoverState
import it.jalbedex.app.discover.data.DiscoverViewModel
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.statistics.data.TypeListSave
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Navigation callbacks such as onHorizontalListClicked and onDotsClicked are forwarded untouched
 * to the stateless overload, while listen, read and subscriptions are only invoked from the event
 * collector below, never from a click.
 */
@Composable
fun Discover(
    viewModel: DiscoverViewModel,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onAbstractSeriesClicked: (AbstractSeries) -> Unit = {},
    onAbstractClicked: (String) -> Unit = {},
    onArticleClicked: (Article) -> Unit = {},
    onDotsClicked: (String, String) -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    listen: (MediaArg.TheUpdate) -> Unit,
    read: (MediaArg.TheUpdate) -> Unit,
    subscriptions: () -> Unit,
) {
    // The context is captured during composition because the effect lambdas below need it for
    // toasts and sharing and cannot read composition locals themselves.
    val context = LocalContext.current
    // Lambdas below read state.value when they run, not when they are created, so a click always
    // sees the latest state; for example, the share handler takes whatever uri the state holds at
    // the moment of the tap.
    val state = viewModel.stateFlow.collectAsState()
    // With a constant key this effect runs once each time the composable enters composition, so
    // coming back to the screen runs it again.
    LaunchedEffect(key1 = "discover") {
        // The five refreshes run only if sections were already loaded as Data when the effect
        // starts; while sections are still loading or failed, nothing is refreshed here.
        if (state.value.sections is LazyData.Data)
            with(viewModel) {
                dispatch(DiscoverAction.RefreshContinueWith)
                dispatch(DiscoverAction.RefreshSkills)
                dispatch(DiscoverAction.RefreshFavourites)
                dispatch(DiscoverAction.RefreshUser)
                dispatch(DiscoverAction.RefreshShorts)
            }
        // ScreenViewed is dispatched on every run of the effect, whether or not the refreshes
        // above happened.
        viewModel.dispatch(DiscoverAction.ScreenViewed)
    }
    // Keyed on the view model, so a new view model instance cancels the old collection and starts
    // a new one; collect() suspends until the effect leaves composition.
    LaunchedEffect(key1 = viewModel) {
        // The raw events flow is first passed through unwrapEvent with the "discover" tag, and
        // each resulting event is handled by type in the when block.
        viewModel.eventsFlow.unwrapEvent("discover").onEach { event ->
            when (event) {
                is DiscoverEvent.ShareOther -> context.execute(
                    ContextAction.ShareBitmap(
                        imageUri = event.uri,
                    )
                )
                is DiscoverEvent.FeedbackError -> context.errorToast(event.error)
                // A content error does not show an error view here; it hands control to the
                // caller's subscriptions callback.
                DiscoverEvent.ContentError -> subscriptions()
                is DiscoverEvent.Listen -> listen(MediaArg.TheUpdate(event.id))
                is DiscoverEvent.Read -> read(MediaArg.TheUpdate(event.id))

            }
        }.collect()
    }
    // Adapts the view model to the stateless overload: onAbstractClicked narrows an Abstract to
    // its id, and most other handlers wrap their argument in the matching DiscoverAction.
    Discover(state = state.value,
        onSectionsRetry = {
            viewModel.dispatch(DiscoverAction.GetSections)
        },
        onScrollPositionChange = { horizontalList, scrollPosition ->
            viewModel.dispatch(
                DiscoverAction.SetScrollPosition(
                    horizontalList, scrollPosition
                )
            )
        },
        onHorizontalListClicked = onHorizontalListClicked,
        onAbstractClicked = {
            onAbstractClicked(it.id)
        },
        onArticleClicked = onArticleClicked,
        onRetryClicked = {
            viewModel.dispatch(DiscoverAction.RetryNextPage(it))
        },
        onAbstractSeriesClicked = onAbstractSeriesClicked,
        onShareQuoteClicked = {
            viewModel.dispatch(DiscoverAction.ShareQuoteNative(state.value.uri))
        },
        onProfileClicked = {
            viewModel.dispatch(DiscoverAction.Profile)
        },
        onSearchClicked = {
            viewModel.dispatch(DiscoverAction.Search)
        }, onSkillClicked = {
            viewModel.dispatch(DiscoverAction.Skill(it.id))
        },
        onPodcastClicked = {
            viewModel.dispatch(DiscoverAction.OpenPodcast(it.id))
        }, onGetBitmap = {
            viewModel.dispatch(DiscoverAction.GetBitmap(it))
        },
        onRemoveSnackBar = {
            viewModel.dispatch(DiscoverAction.RemoveSnackBar)
        },
        onRemoveFeedback = {
            viewModel.dispatch(DiscoverAction.RemoveFeedBack)
        },
        onToggleFeedback = {
            viewModel.dispatch(DiscoverAction.SetFeedback)
        },
        onPathClicked = {
            viewModel.dispatch(DiscoverAction.Path(it.id))
        },
        onDotsClicked = onDotsClicked,
        openEditInterest = {
            viewModel.dispatch(DiscoverAction.OpenEditInterest(it))
        },
        openShort = { abstractId, index ->
            viewModel.dispatch(DiscoverAction.OpenShort(abstractId, index))
        },
        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
        onItemClicked = {
            viewModel.dispatch(DiscoverAction.OpenUpdateDetail(it))
        },
    )
}


/**
 * Stateless: it holds no state of its own and reports every interaction through its parameters, so
 * it can be composed from a plain DiscoverState; the optional handlers default to no-ops.
 */
@Composable
private fun Discover(
    state: DiscoverState,
    onSectionsRetry: () -> Unit = {},
    onScrollPositionChange: (HorizontalList, Int) -> Unit = { _, _ -> },
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    onAbstractClicked: (Abstract) -> Unit = {},
    onArticleClicked: (Article) -> Unit = {},
    onRetryClicked: (HorizontalList) -> Unit = {},
    onAbstractSeriesClicked: (AbstractSeries) -> Unit = {},
    onShareQuoteClicked: () -> Unit = {},
    onProfileClicked: () -> Unit = {},
    onSearchClicked: () -> Unit = {},
    onSkillClicked: (Skill) -> Unit,
    onPodcastClicked: (Podcast) -> Unit,
    onGetBitmap: (Bitmap) -> Unit,
    onRemoveSnackBar: () -> Unit,
    onRemoveFeedback: () -> Unit,
    onToggleFeedback: () -> Unit,
    onPathClicked: (Path) -> Unit,
    onDotsClicked: (String, String) -> Unit,
    openEditInterest: (TypeListSave) -> Unit,
    openShort: (String, Int) -> Unit,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    onItemClicked: (TheUpdate) -> Unit,
) {
    // Called before the layout on every composition of this screen.
    StatusBarTransparent()
    // The Box fills the screen and aligns its single Column child to the top start.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .let {
                    // both themes currently use the same background color
                    if (isLight()) it.background(MaterialTheme.colors.background)
                    else it.background(MaterialTheme.colors.background)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list is passed as scrollableContent and is composed regardless of the sections
            // state, while the content slot adds something only when sections failed to load.
            MainHeader(
                title = stringResource(id = R.string.DISCOVER_title),
                modifier = Modifier,
                onSearchClicked = onSearchClicked,
                onProfileClicked = onProfileClicked,
                scrollableContent = {
                    DiscoverList(
                        state = state,
                        onScrollPositionChange = onScrollPositionChange,
                        onHorizontalListClicked = onHorizontalListClicked,
                        onAbstractClicked = onAbstractClicked,
                        onArticleClicked = onArticleClicked,
                        onRetryClicked = onRetryClicked,
                        onAbstractSeriesClicked = onAbstractSeriesClicked,
                        onShareQuoteClicked = onShareQuoteClicked,
                        onSkillClicked = onSkillClicked,
                        onPodcastClicked = onPodcastClicked,
                        onGetBitmap = onGetBitmap,
                        onRemoveSnackBar = onRemoveSnackBar,
                        onRemoveFeedback = onRemoveFeedback,
                        onToggleFeedback = onToggleFeedback,
                        onPathClicked = onPathClicked,
                        onDotsClicked = onDotsClicked,
                        openEditInterest = openEditInterest,
                        openShort = openShort,
                        onDotsTheUpdateClicked = onDotsTheUpdateClicked,
                        onItemClicked = onItemClicked
                    )
                },
                content = {
                    if (state.sections is LazyData.Error) {
                        // The error view fills the available size, and its retry handler
                        // dispatches GetSections to reload the sections.
                        Error(
                            error = state.sections.error, onRetryClicked = onSectionsRetry,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            )
        }

    }
}
