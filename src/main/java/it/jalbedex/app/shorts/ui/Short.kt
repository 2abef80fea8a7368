/*
 * Renders a paged reader for short concepts, plus onboarding screens and an end page. Short
 * collects the view model's state and events, and turns every UI callback into a ShortAction
 * dispatched back to the view model. ShortsViewPager decides which of the two onboarding steps or
 * the content is visible, and picks the page background. ShortContent draws the loaded ShortItem
 * as a tap-driven list with one content item, followed by the bottom abstract for the concept at
 * the pager's current page. When state.function is set, that lambda is drawn beneath a copy of the
 * content whose callbacks, apart from favourites, do nothing.
 */
package it.jalbedex.app.shorts.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.shorts.ShortBottomAbstract
import it.jalbedex.app.common.compose.shorts.utils.Utils
import it.jalbedex.app.common.theme.BlackDark
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.ShortItem
import it.jalbedex.app.shorts.data.ShortAction
import it.jalbedex.app.shorts.data.ShortData
import it.jalbedex.app.shorts.data.ShortViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Every fourth page gets the white-plus-gradient background instead of a per-page colour: with
 * zero-based pages, pages 3, 7 and 11 do.
 */
@Suppress("MagicNumber")
const val NUMBER_PAGE_WITH_GRADIENT = 4

@Composable
fun Short(viewModel: ShortViewModel) {
    // Each new ShortData emitted by the view model recomposes the whole screen.
    val state = viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // The constant key starts the collection once, when Short enters composition; recomposition
    // does not restart it. Each event unwrapped with the same key is handled with the current
    // context until Short leaves composition.
    LaunchedEffect("library") {
        viewModel.eventsFlow.unwrapEvent("library").onEach { handleShortEvent(context, it) }.collect()
    }
    // No callback changes state itself; each wraps its arguments in a ShortAction, and the view
    // model applies it.
    ShortsViewPager(
        state = state.value,
        goToBook = { id, isFreeShort ->
            viewModel.dispatch(
                ShortAction.GoToBook(id, isFreeShort),
            )
        },
        onBack = { viewModel.dispatch(ShortAction.Close) },
        openEndShort = { viewModel.dispatch(ShortAction.OpenEndShort) },
        onContinueClicked = { viewModel.dispatch(ShortAction.ShowSecondStepOnBoarding) },
        hideOnBoarding = { viewModel.dispatch(ShortAction.HideOnBoarding) },
        onSendProgressShort = {
            viewModel.dispatch(
                ShortAction.OnSendProgressShort(it),
            )
        },
        onGetBitmap = {
            viewModel.dispatch(
                ShortAction.OnGetBitmap(it),
            )
        },
        onFavouriteClicked = { concept, index ->
            viewModel.dispatch(ShortAction.OnFavouriteClicked(concept, index))
        },
        onShareClicked = {
            viewModel.dispatch(ShortAction.DrawShortCardToShare(it))
        },
    )
}

@Composable
fun ShortsViewPager(
    state: ShortData,
    goToBook: (id: String?, isFreeShort: Boolean) -> Unit,
    onBack: () -> Unit,
    openEndShort: () -> Unit,
    onContinueClicked: () -> Unit,
    hideOnBoarding: () -> Unit,
    onSendProgressShort: (Concept) -> Unit,
    onGetBitmap: (Bitmap) -> Unit,
    onFavouriteClicked: (Concept, index: Int) -> Unit,
    onShareClicked: (@Composable () -> Unit) -> Unit,
) {
    // Both are created here and passed down, so the normal branch and the function branch share
    // one list scroll state and one scope.
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // This is null when state.shortItem is null; it is only used to tell whether the item is a
    // BookShortItem when choosing the background.
    val shortItem = state.shortItem?.currentOrPrevious()
    // The value is overwritten from the pager state on every composition, so it always mirrors
    // state.pagerState.currentPage.
    var currentPage by remember { mutableIntStateOf(0) }
    currentPage = state.pagerState.currentPage
    // In light theme the violet fades to transparent from top to bottom; in dark theme both stops
    // are BlackDark, so the gradient is solid.
    val gradientBrush =
        if (isLight()) {
            Brush.verticalGradient(
                listOf(
                    SecondaryVioletLight,
                    SecondaryVioletLight.copy(alpha = 0.3f),
                    SecondaryVioletLight.copy(alpha = 0f),
                ),
            )
        } else {
            Brush.verticalGradient(listOf(BlackDark, BlackDark))
        }
    // For page 2, (2+1)%4 is 3, so a normal page uses Utils.getColorByPage(2) in light theme or
    // BlackDark in dark theme. Page 3 gives 0, so it gets the gradient over white, as do all pages
    // while the end page is visible or the item is a book short.
    val modifiers =
        if (((currentPage + 1) % NUMBER_PAGE_WITH_GRADIENT) != 0 && !state.endShortVisible && shortItem !is ShortItem.BookShortItem) {
            Modifier.background(if (isLight()) Utils.getColorByPage(currentPage) else BlackDark)
        } else {
            Modifier.background(Color.White).background(gradientBrush)
        }
    // With no function set, the onboarding steps and the content are shown in turn through the
    // visibility flags.
    if (state.function == null) {
        // The onboarding step slides in from the right and leaves to the left.
        AnimatedVisibility(
            visible = state.onBoardingVisible.currentOrPrevious() == true,
            enter = slideInHorizontally(animationSpec = tween(400)) { it },
            exit = slideOutHorizontally(animationSpec = tween(400)) { -it },
        ) {
            OnBoardingShortFirst(onBack = onBack, onContinueClicked = onContinueClicked)
        }
        AnimatedVisibility(
            visible = state.secondStepOnBoardingVisible.currentOrPrevious() == true,
            enter = slideInHorizontally(animationSpec = tween(400)) { it },
            exit = slideOutHorizontally(animationSpec = tween(400)) { -it },
        ) {
            OnBoardingShortSecond(onBack = onBack, hideOnBoarding = hideOnBoarding)
        }
        // The content appears only when both flags are exactly false; a null flag keeps it hidden.
        // Unlike the onboarding steps, it leaves to the right.
        AnimatedVisibility(
            visible =
                state.onBoardingVisible.currentOrPrevious() == false &&
                    state.secondStepOnBoardingVisible.currentOrPrevious() == false,
            enter = slideInHorizontally(animationSpec = tween(400)) { it },
            exit = slideOutHorizontally(animationSpec = tween(400)) { it },
        ) {
            Box(modifier = Modifier.fillMaxSize().then(modifiers)) {
                ShortContent(
                    state = state,
                    currentPage = currentPage,
                    onBack = onBack,
                    coroutineScope = coroutineScope,
                    openEndShort = openEndShort,
                    scrollState = scrollState,
                    onSendProgressShort = onSendProgressShort,
                    onGetBitmap = onGetBitmap,
                    onShareClicked = onShareClicked,
                    onFavouriteClicked = onFavouriteClicked,
                    goToBook = goToBook,
                )
            }
        }
    } else {
        // The function is drawn first in the Box, so it sits underneath the content box. Every
        // callback except onFavouriteClicked is replaced by a no-op, so only favourite taps still
        // reach the view model.
        Box() {
            state.function!!.invoke()
            Box(modifier = Modifier.fillMaxSize().then(modifiers)) {
                ShortContent(
                    state = state,
                    currentPage = currentPage,
                    onBack = {},
                    coroutineScope = coroutineScope,
                    openEndShort = {},
                    scrollState = scrollState,
                    onSendProgressShort = {},
                    onGetBitmap = {},
                    onShareClicked = {},
                    onFavouriteClicked = onFavouriteClicked,
                    goToBook = { _, _ -> },
                )
            }
        }
    }
}

@Composable
private fun ShortContent(
    state: ShortData,
    currentPage: Int,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    openEndShort: () -> Unit,
    scrollState: LazyListState,
    onSendProgressShort: (Concept) -> Unit,
    onGetBitmap: (Bitmap) -> Unit,
    onShareClicked: (@Composable () -> Unit) -> Unit,
    onFavouriteClicked: (Concept, index: Int) -> Unit,
    goToBook: (id: String?, isFreeShort: Boolean) -> Unit,
) {
    // The block below runs only once state.shortItem holds a loaded item, which it receives as it;
    // the retry callback does nothing.
    LoadingError(
        data = state.shortItem,
        modifier =
            Modifier.fillMaxSize().padding(top = 48.dp).navigationBarsPadding().imePadding(),
        onRetryClicked = { },
    ) {
        // A daily short counts its conceptWithAbstractDetail entries. A book short counts the
        // concepts of bookShorts.first, falling back to 1 when the short or its concepts are null.
        val listSize =
            when (it) {
                is ShortItem.DailyShortItem -> it.conceptWithAbstractDetail.size
                is ShortItem.BookShortItem -> it.bookShorts.first.short?.concepts?.size ?: 1
            }
        // getOrNull yields null when currentPage is past the end of the list. For a book short,
        // the concept is paired with bookShorts.second.
        val currentConcept =
            when (it) {
                is ShortItem.DailyShortItem -> it.conceptWithAbstractDetail.getOrNull(currentPage)
                is ShortItem.BookShortItem ->
                    it.bookShorts.first.short
                        ?.concepts
                        ?.getOrNull(currentPage)?.let { concept -> concept to it.bookShorts.second }
            }
        // A daily short is the only case passed to the bottom abstract as loggedIn = true.
        val isDailyShort = it is ShortItem.DailyShortItem
        Column(modifier = Modifier.fillMaxSize()) {
            // The end page is placed above the list in the Column and slides in and out on the
            // right.
            AnimatedVisibility(
                visible = state.endShortVisible,
                enter = slideInHorizontally(animationSpec = tween(400)) { it },
                exit = slideOutHorizontally(animationSpec = tween(400)) { it },
            ) {
                ShortEndPageContent(onBack = onBack, shortItem = it)
            }
            // Keyed on Unit, the tap handler starts once and is not relaunched on recomposition.
            // weight(1f) lets the list take the height left over by the end page and the bottom
            // abstract.
            LazyColumn(
                modifier =
                    Modifier.fillMaxSize()
                        .pointerInput(Unit) { handleTapOnSide(coroutineScope, state, openEndShort) }
                        .weight(1f),
                state = scrollState,
            ) {
                // The list holds a single item, so moving between concepts comes from currentPage,
                // not from list scrolling.
                item {
                    // ItemContent runs with the new ShortItemContent as its receiver, which
                    // carries the page count, the current concept and the callbacks.
                    with(
                        ShortItemContent(
                            pageCount = listSize,
                            state = state,
                            item = currentConcept,
                            onSendProgressShort = onSendProgressShort,
                            onBack = onBack,
                            onGetBitmap = onGetBitmap,
                            onShareClicked = onShareClicked,
                            onFavouriteClicked = onFavouriteClicked,
                        )
                    ) { ItemContent() }
                }
            }
            // The bottom abstract gets the same concept pair and page index as the item content,
            // plus the goToBook callback.
            ShortBottomAbstract(
                pair = currentConcept,
                index = currentPage,
                goToBook = goToBook,
                loggedIn = isDailyShort,
            )
        }
    }
}
