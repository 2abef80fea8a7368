/*
 * Composes the reading screen for one media item: a full-size chapter pager, a bottom bar with
 * like, dislike and audio actions, a top app bar with an expandable settings panel, and an
 * end-of-media feedback overlay. Page changes leave through a snapshotFlow on pagerState that a
 * PageIndicatorCollector consumes. Scroll requests from the pager buttons and from
 * state.pageToUpdate run as callable objects launched with launchSafe in one remembered coroutine
 * scope. Which bar shows depends on showControls and on whether the current page index lies past
 * chapters.lastIndex.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.R as BooksR
import it.jalbedex.app.common.compose.media.MediaEnd
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.mediaread.data.MediaReadState

/**
 * Stateless apart from the remembered alpha, overlay direction and scope below, so every visible
 * change comes from its parameters. Feedback toggles and page reports go back to the caller
 * through onFeedback, onPageSelected and showStickyBottom.
 */
@Composable
internal fun Chapters(
    state: MediaReadState,
    media: Media,
    pagerState: PagerState,
    chapters: List<Chapter>,
    showControls: Boolean,
    showChapterList: Boolean,
    fontSize: Float,
    fontRange: ClosedFloatingPointRange<Float>,
    onFontSizeChanged: (Float) -> Unit,
    onFontSizeSelected: () -> Unit,
    feedback: Feedback,
    readSettings: Boolean,
    darkTheme: Boolean,
    onContentsClicked: () -> Unit = {},
    onSettingsClicked: () -> Unit = {},
    onLightThemeClicked: () -> Unit,
    onDarkThemeClicked: () -> Unit,
    onFeedback: (Feedback, Boolean) -> Unit,
    onPageSelected: (Int) -> Unit = {},
    onBack: () -> Unit,
    onLibraryClicked: () -> Unit,
    onAudioClicked: () -> Unit,
    onToggleFullScreen: () -> Unit,
    showFeedbackScreen: (Boolean) -> Unit,
    showStickyBottom: (Boolean) -> Unit,
) {
    // Starts fully transparent at 0f. Its only use here is the collector below, which receives it
    // to animate.
    val pageIndicatorAlpha = remember { Animatable(0f) }
    // Decides the direction in which the feedback screen slides out
    var slideOutRight by remember { mutableStateOf(false) }
    // Tied to this composition, so scroll jobs launched on it are cancelled when Chapters leaves
    // the screen.
    val coroutineScope = rememberCoroutineScope()

    // Keyed only on pagerState, so the collector keeps the chapters list and callbacks it was
    // built with until a different PagerState is passed in.
    LaunchedEffect(pagerState) {
        // Trigger a callback whenever the user scrolls between pages; the last chapter is reported
        // one past its index, so reading it completes the media.
        snapshotFlow { pagerState.currentPage }.collect(
            PageIndicatorCollector<Int>(pagerState, onPageSelected, chapters, showStickyBottom, pageIndicatorAlpha)
        )
    }

    // Restarts each time pageToUpdate changes. A null value means there is no pending scroll, so
    // nothing is launched.
    LaunchedEffect(key1 = state.pageToUpdate) {
        state.pageToUpdate?.let {
            // The scroll runs in the remembered scope rather than the effect's own, so a later
            // change of pageToUpdate restarts the effect but does not cancel a scroll already
            // running.
            coroutineScope.launchSafe {
                // Builds the scroll object and invokes it at once; it reads the target page from
                // state.
                ScrollToUpdatedPage(pagerState, state)()
            }
        }
    }

    // The outer box holds the page layer and the overlays, so the bars and the feedback screen
    // draw over the pages.
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // The previous and next buttons each start their own scroll job, so repeated presses
            // can launch several scrolls on the same pagerState.
            Pages(
                media = media,
                chapters = chapters,
                fontSize = fontSize,
                pagerState = pagerState,
                modifier = Modifier.fillMaxSize(),
                onPreviousPressed = {
                    coroutineScope.launchSafe { ScrollToPreviousPage(pagerState)() }
                },
                onNextPressed = {
                    coroutineScope.launchSafe { ScrollToNextPage(pagerState)() }
                },
                onToggleFullScreen = onToggleFullScreen,
                readSettings = readSettings,
                onSettingsClicked = onSettingsClicked,
            )

            // Counted from the media's own detail rather than from the chapters parameter. Any
            // other media type, such as BookMedia, counts as 0, which keeps the chapter list
            // hidden.
            val chapterCount = when (media) {
                is Media.AbstractMedia -> media.abstractDetail.chapters.size
                is Media.ArticleMedia -> media.article.chapters.size
                else -> 0
            }

            // Anchored to the bottom edge, so the chapter list and the bottom bar stack upward
            // from there.
            Column(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                Arrangement.Top,
                Alignment.Start,
            ) {
                AnimatedVisibility(
                    visible = showChapterList && chapterCount > 1,
                    modifier = Modifier.fillMaxWidth(),
                    enter = slideInHorizontally(tween(400)) { it },
                    exit = slideOutHorizontally(tween(400)) { it },
                ) {
                }

                // With 4 chapters, lastIndex is 3. Pages 0 to 3 show the bar while controls are
                // hidden, and any page index from 4 upward hides it.
                AnimatedVisibility(
                    visible = showControls.not() && pagerState.currentPage <= chapters.lastIndex,
                    modifier = Modifier.fillMaxWidth(),
                    enter = slideInVertically(tween(400)) { it },
                    exit = slideOutVertically(tween(400)) { it },
                ) {
                    // The second onFeedback argument is true only on the last chapter's page. With
                    // 3 chapters, a like on page 2 passes true and a like on page 1 passes false.
                    ReadBottomBar(
                        feedback = feedback,
                        pagerState = pagerState,
                        onClick = onAudioClicked,
                        onLike = {
                            onFeedback(
                                if (feedback is Feedback.Like) Feedback.Empty else Feedback.Like,
                                pagerState.currentPage == chapters.lastIndex,
                            )
                        },
                        onDislike = {
                            onFeedback(
                                if (feedback is Feedback.Dislike) {
                                    // Pressing dislike while it is already active clears it to
                                    // Empty, the same toggle that like uses.
                                    Feedback.Empty
                                } else {
                                    Feedback.Dislike
                                },
                                pagerState.currentPage == chapters.lastIndex,
                            )
                        },
                        media = media,
                        showDivider = state.showStickyBottom,
                        showFeedbackScreen = showFeedbackScreen,
                        pageCount = chapters.size,
                    )
                }
            }

            // Also shown on any page past the last chapter, so the back navigation stays reachable
            // on the end page even when showControls is true.
            AnimatedVisibility(
                visible = showControls.not() || pagerState.currentPage > chapters.lastIndex,
                enter = slideInVertically(tween(500)) { -it },
                exit = slideOutVertically(tween(500)) { -it },
            ) {
                Column(Modifier, Arrangement.Top, Alignment.Start) {
                    // The actions slot calls Content with a ChapterTopBarActions as its receiver,
                    // so the contents and settings buttons use the same callbacks as the rest of
                    // the screen.
                    JalbeDexTopAppBar(
                        Modifier.fillMaxWidth(),
                        backgroundColor = MaterialTheme.colors.background,
                        onNavigationClicked = onBack,
                        actions = { with(ChapterTopBarActions(onContentsClicked, onSettingsClicked)) { Content() } },
                    )
                    Divider(
                        Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSecondary,
                    )

                    // Expands and shrinks from the top centre, just under the divider, over 400
                    // ms.
                    AnimatedVisibility(
                        visible = readSettings,
                        enter = expandIn(tween(400), Alignment.TopCenter),
                        exit = shrinkOut(tween(400), Alignment.TopCenter),
                    ) {
                        // Built from the current settings values and invoked with this
                        // AnimatedVisibility scope as its argument.
                        ChaptersSettingsContent(
                            readSettings,
                            onSettingsClicked,
                            fontSize,
                            fontRange,
                            onFontSizeChanged,
                            onFontSizeSelected,
                            darkTheme,
                            onLightThemeClicked,
                            onDarkThemeClicked,
                        )(this)
                    }
                }
            }

            // Shown only while no feedback has been recorded. Once onFeedback leads to Like or
            // Dislike, the feedback becomes non-Empty and the overlay leaves. The exit waits 2000
            // ms and then moves in 10 ms, in a direction taken from slideOutRight, which MediaEnd
            // sets.
            AnimatedVisibility(
                visible = state.showFeedbackScreen && feedback is Feedback.Empty,
                enter = slideInHorizontally(tween(700)) { it },
                exit = slideOutHorizontally(tween(10, 2000)) { if (slideOutRight) -it else it },
            ) {
                // Only these three media kinds draw anything, so any other type gives an empty
                // overlay.
                if (media is Media.AbstractMedia || media is Media.ArticleMedia || media is Media.BookMedia) {
                    Box(Modifier.fillMaxSize()) {
                        MediaEnd(
                            media = media,
                            modifier = Modifier.fillMaxSize(),
                            onFeedback = onFeedback,
                            slideOutRight = { slideOutRight = it },
                        )
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 40.dp, end = 25.dp, bottom = 15.dp),
                            Alignment.TopEnd,
                        ) {
                            // Closing the overlay calls onBack, the same action as the top bar's
                            // navigation button.
                            Icon(
                                painter = painterResource(id = BooksR.drawable.close),
                                contentDescription = null,
                                modifier = Modifier.clickable(onClick = { onBack() }),
                                tint = MaterialTheme.colors.backgroundFirst,
                            )
                        }
                    }
                }
            }
        }
    }
}
