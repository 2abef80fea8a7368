/*
 * Shows the offline-content screen. A stateful entry point collects the view model's state,
 * reloads abstracts and articles whenever the download manager reports a download or a removal,
 * and turns most user events into OfflineAction dispatches, while dots clicks go straight to the
 * caller. A private stateless overload draws a top bar, a divider and either a pager (Italian
 * content language) or a single list of abstracts (any other language). While the option menu is
 * open, it also measures an invisible options layout to record its size. Previews render the
 * stateless screen from mock state in both locales and in light and dark themes.
 */
package it.jalbedex.app.offline.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.offline.R
import it.jalbedex.app.offline.data.OfflineAction
import it.jalbedex.app.offline.data.OfflineState
import it.jalbedex.app.offline.data.OfflineViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Offline(
    viewModel: OfflineViewModel,
    onDotsClicked: (id: String, type: String) -> Unit,
    downloadManager: DownloadManager,
) {

    // Each new OfflineState emitted by the view model recomposes the screen below.
    val state by viewModel.stateFlow.collectAsState()

    // The constant key starts this effect once, when the screen enters composition, and does not
    // restart it on recomposition; leaving composition cancels it and stops the collection.
    LaunchedEffect("offline") {
        downloadManager.actions
            .unwrapEvent("offline")
            .onEach { action ->
                if (action == DownloadAction.Download || action == DownloadAction.DownloadRemoved) {
                    viewModel.dispatch(OfflineAction.GetAbstracts)
                    // Abstracts are requested first, then articles, as two separate dispatches.
                    viewModel.dispatch(OfflineAction.GetArticles)
                }
            }
            .collect()
    }

    // Item callbacks take nullable details, so a null item still dispatches an open action, with
    // an empty id.
    Offline(
        state = state,
        onClose = { viewModel.dispatch(OfflineAction.Close) },
        onGetAbstracts = { viewModel.dispatch(OfflineAction.GetAbstracts) },
        onGetArticles = { viewModel.dispatch(OfflineAction.GetArticles) },
        onAbstractClick = { viewModel.dispatch(OfflineAction.OpenAbstract(id = it?.id ?: "")) },
        onArticleClick = { viewModel.dispatch(OfflineAction.OpenArticle(id = it?.id ?: "")) },
        onDotsClicked = onDotsClicked,
        onGoToMain = { viewModel.dispatch(OfflineAction.GoToMain) }
    )
}

/**
 * Holds no view model reference and gets everything through parameters, which lets the previews
 * draw it from mock state.
 */
@Composable
private fun Offline(
    state: OfflineState,
    onClose: () -> Unit,
    onGetAbstracts: () -> Unit,
    onGetArticles: () -> Unit,
    onAbstractClick: (AbstractDetail?) -> Unit,
    onArticleClick: (ArticleDetail?) -> Unit,
    onDotsClicked: (id: String, type: String) -> Unit,
    onGoToMain: () -> Unit,
) {
    // Written only by the measure policy below; it stays 0x0 until the option menu is open with a
    // selected media.
    var optionSize by remember { mutableStateOf(IntSize(0, 0)) }

    StatusBarTransparent()

    // The Box lets the options layout further down sit on top of the column, anchored at the top
    // start.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The background comes before the inset padding, so it fills the area behind the status
        // and navigation bars while the content stays inside them.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.COMMON_offline_contents),
                textSize = 14.sp,
                fontWeight = FontWeight.Medium,
                contentColor = MaterialTheme.colors.backgroundFirst,
                onNavigationClicked = onClose
            )
            Divider(Modifier.fillMaxWidth(), color = MaterialTheme.colors.onSecondary)
            // Italian gets a pager fed by both retry callbacks. Every other language shows only
            // state.abstracts, with AbstractDetail as the detail type.
            if (state.contentLanguage == ContentLanguage.IT) {
                OfflinePager(
                    state = state,
                    onAbstractsRetryClicked = onGetAbstracts,
                    onArticlesRetryClicked = onGetArticles,
                    onDotsClicked = onDotsClicked,
                    onAbstractClicked = onAbstractClick,
                    onArticleClicked = onArticleClick,
                    goToMain = onGoToMain,
                )
            } else {
                OfflineList(
                    state = state,
                    lazyList = state.abstracts,
                    onAbstractsRetryClicked = onGetAbstracts,
                    onArticlesRetryClicked = onGetArticles,
                    onDotsClicked = onDotsClicked,
                    onItemClicked = onAbstractClick,
                    detail = AbstractDetail,
                    goToMain = onGoToMain
                )
            }
        }
        // Fully transparent (alpha 0) and drawn with no-op callbacks, so it records a size without
        // being seen or reacting to input.
        if (state.optionMenu) {
            // Invisible options layout, measured only to record its size
            Layout(
                content = {
                    state.selectedMedia?.let { selectedMedia ->
                        OfflineOptions(selectedMedia, {}, {}, {}, modifier = Modifier.alpha(0f))
                    }
                },
                measurePolicy = { measurables, constraints ->
                    val placeables = measurables.map { measurable ->
                        measurable.measure(constraints)
                    }
                    val width = placeables.maxOfOrNull { it.width } ?: 0
                    val height = placeables.maxOfOrNull { it.height } ?: 0

                    optionSize = IntSize(width, height)

                    layout(width, height) {
                        // Every child is placed at the origin, so children would overlap rather
                        // than stack.
                        placeables.forEach { placeable ->
                            placeable.place(0, 0)
                        }
                    }
                }
            )
        }
    }
}

// region PREVIEW
@Composable
@Preview(name = "OFFLINE ITALIAN", showBackground = true, locale = "it")
@Preview(name = "OFFLINE ENGLISH", showBackground = true, locale = "en")
fun OfflinePreview() {
    // Uses mock state with no theme wrapper, so colors come from whatever theme surrounds it; the
    // locale annotations pick which string resources the title uses.
    Offline(
        state = OfflineState.mock(),
        onClose = {},
        onGetAbstracts = {},
        onGetArticles = {},
        onAbstractClick = {},
        onArticleClick = {},
        onDotsClicked = { _, _ -> },
        onGoToMain = {}
    )
}

@Composable
@Preview
private fun AbstractOfflineLightPreview() {
    // Runs the same preview inside the app theme with dark mode forced off.
    JalbeDexTheme(darkTheme = false) {
        OfflinePreview()
    }
}

@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun AbstractOfflineDarkPreview() {
    // Forces dark mode, matching the night uiMode on the preview annotation.
    JalbeDexTheme(darkTheme = true) {
        OfflinePreview()
    }
}
// endregion
