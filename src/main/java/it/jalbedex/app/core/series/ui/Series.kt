/*
 * Draws a series detail screen: the top bar shows the series title and a dots menu, and below it
 * comes the list of abstracts that belong to the series. The public Series binds to
 * SeriesViewModel. It collects the state, dispatches ScreenViewed, turns LibraryError events into
 * a toast, and turns each UI callback into a SeriesAction. The private Series holds no state and
 * only draws a given SeriesState. It branches first on state.data and then, inside the data
 * branch, on state.booksSeries. The two previews build the same mock state in the light and dark
 * themes.
 */
package it.jalbedex.app.core.series.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractNewItemShimmer
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.error.ErrorItem
import it.jalbedex.app.common.compose.list.ItemList
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.core.series.data.SeriesAction
import it.jalbedex.app.core.series.data.SeriesData
import it.jalbedex.app.core.series.data.SeriesEvent
import it.jalbedex.app.core.series.data.SeriesState
import it.jalbedex.app.core.series.data.SeriesViewModel
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Series(
    viewModel: SeriesViewModel,
    onDotsClicked: (popupDataKey: String, buttonPositionKey: String) -> Unit,
    onDotsSeriesClicked: (AbstractSeriesDetail) -> Unit,
) {
    // collectAsState recomposes the screen each time the view model emits a new SeriesState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    // Because the key is a constant, ScreenViewed is dispatched once each time this composable
    // enters composition, and not again on recomposition.
    LaunchedEffect("series") {
        viewModel.dispatch(SeriesAction.ScreenViewed)
    }

    // The effect is keyed on the view model, so the event collection restarts when a different
    // view model instance is passed. It is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.eventFlow
            .unwrapEvent("series")
            .onEach { event: SeriesEvent ->
                when (event) {
                    is SeriesEvent.LibraryError -> {
                        // This uses the context captured when the effect started.
                        context.errorToast(event.error)
                    }
                }
            }
            .collect()
    }

    // Each callback only dispatches an action. Opening an abstract passes just its id, and both
    // retry paths in the inner UI dispatch GetData.
    Series(
        state = state,
        onRetry = {
            viewModel.dispatch(SeriesAction.GetData)
        },
        onAbstractClicked = { abstract ->
            viewModel.dispatch(SeriesAction.OpenAbstract(abstract.id))
        },
        onSubscriptions = {
            viewModel.dispatch(SeriesAction.Subscription)
        },
        onBack = {
            viewModel.dispatch(SeriesAction.Close)
        },
        onDotsClicked = onDotsClicked,
        onDotSeriesClicked = onDotsSeriesClicked
    )
}

/**
 * The defaults are no-ops so the previews can leave these out. The two dots callbacks have no
 * default and must always be supplied.
 */
@Composable
private fun Series(
    state: SeriesState,
    onRetry: () -> Unit = { },
    onAbstractClicked: (Abstract) -> Unit = { },
    onSubscriptions: () -> Unit = { },
    onBack: () -> Unit = { },
    onDotsClicked: (popupDataKey: String, buttonPositionKey: String) -> Unit,
    onDotSeriesClicked: (AbstractSeriesDetail) -> Unit,
) {
    val lazyColumnState = rememberLazyListState()
    val series = state.data
    // The user may be null. The unlock check further down treats a null user as having neither the
    // premium nor the freemium flag.
    val user = series.currentOrPrevious()?.user
    StatusBarTransparent()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            StatusBarSpacer()
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = series.currentOrPrevious()?.series?.title.orEmpty(),
                backgroundColor = MaterialTheme.colors.background,
                onNavigationClicked = { onBack() },
                type = IconType.Back,
                textSize = 14.sp,
                actions = {
                    Image(
                        painter = painterResource(
                            id = if (isLight()) R.drawable.dots_light_more_horizontal
                            else R.drawable.dots_dark_more_horizontal
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // When there is no series value, tapping the dots does nothing.
                                series.currentOrPrevious()?.series?.let {
                                    onDotSeriesClicked(it)
                                }
                            }
                            .padding(end = 16.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
                    )
                }
            )

            JalbeDexDivider(PaddingValues(horizontal = 0.dp))

            // Only state.data decides this branch. booksSeries is read only once data is
            // LazyData.Data, so while data is loading or failed the book list is not shown at all.
            if (state.data is LazyData.Loading) {
                // Five fixed shimmer rows stand in for the content while data loads.
                repeat(5) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                    ) {
                        AbstractNewItemShimmer(padding = PaddingValues(top = 40.dp))
                    }
                }
            } else if (state.data is LazyData.Error) {
                // Retry reloads through GetData, the same action used by the error item at the
                // bottom of the list.
                ErrorItem(modifier = Modifier.fillMaxWidth(), onRetryClicked = { onRetry() })
            } else if (state.data is LazyData.Data) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyColumnState,
                ) {
                    item { }
                    // The rows here and the loading or error item added below are chosen
                    // independently. So when currentOrPrevious yields a list while booksSeries is
                    // Loading or Error, the rows and the shimmer or retry item appear together.
                    state.booksSeries.currentOrPrevious()?.let {
                        itemsIndexed(
                            items = it
                        ) { index, item: Abstract ->
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                            ) {
                                // Inside onItemClicked, it is the clicked item, not the list. An
                                // item is locked only if it is not free and the user has neither
                                // is4booksPremium nor isFreemium. For example, a paid item with a
                                // null user goes to onSubscriptions, and the same item with
                                // isFreemium true opens. A free item always opens. A null dots
                                // type is passed on as an empty string.
                                ItemList(
                                    item = item,
                                    user = user,
                                    onItemClicked = {
                                        if (
                                        // locked abstract for users without premium or freemium
                                            (!it.free && (user == null || !user.is4booksPremium)
                                                    && (user == null || !user.isFreemium))
                                        ) {
                                            onSubscriptions()
                                        } else {
                                            onAbstractClicked(it)
                                        }
                                    },
                                    values = PaddingValues(bottom = 16.dp),
                                    onDotsClicked = { id, type -> onDotsClicked(id, type.orEmpty()) }
                                )
                                // Here it is the outer list, so a divider goes between rows but
                                // not after the last one. With two items, index 0 checks 2 > 1 and
                                // draws a divider, and index 1 checks 2 > 2 and draws none.
                                if (it.size > index + 1) {
                                    JalbeDexDivider(PaddingValues(horizontal = 0.dp))
                                }
                                // This spacing follows every row, including the last.
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                    item { }
                    // At most one trailing item is added: a single shimmer while booksSeries
                    // loads, or a retry item if it failed.
                    if (state.booksSeries is LazyData.Loading) {
                        item {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                            ) {
                                AbstractNewItemShimmer(padding = PaddingValues(bottom = 8.dp))
                            }
                        }
                    } else if (state.booksSeries is LazyData.Error) {
                        item {
                            ErrorItem(modifier = Modifier.fillMaxWidth(), onRetryClicked = { onRetry() })
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes two mock abstracts, so it shows two rows with one divider between them.
 */
@Preview
@Composable
private fun SeriesLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        Series(
            state = SeriesState(
                data = LazyData.Data(
                    SeriesData.mock()
                ),
                booksSeries = LazyData.Data(
                    listOf(
                        Abstract.mock(),
                        Abstract.mock()
                    ),
                ),
            ),
            onDotsClicked = { _, _ -> },
            onDotSeriesClicked = {},
        )
    }
}

/**
 * This preview uses the same state as the light one, so the two differ only in theme.
 */
@Preview
@Composable
private fun SeriesDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        Series(
            state = SeriesState(
                data = LazyData.Data(
                    SeriesData.mock()
                ),
                booksSeries = LazyData.Data(
                    listOf(
                        Abstract.mock(),
                        Abstract.mock()
                    ),
                ),
            ),
            onDotsClicked = { _, _ -> },
            onDotSeriesClicked = {}
        )
    }
}
