/*
 * Builds a full-screen gift offer screen from a view model's state. The first overload collects
 * the state flow, dispatches a CMS fetch and a viewed event on entry, and turns close, retry and
 * open-url into view model actions. It then calls the second overload, which takes only callbacks
 * and a state, so the previews can call it directly. That overload passes the offer to
 * LoadingError and, once an offer is there, shows a scrolling list of image, title, subtitle and
 * description above a fixed bottom area with the action button and an optional note.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.spanStringWithPrimaryColor
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.freemium.data.FreemiumGiftAction
import it.jalbedex.app.freemium.data.FreemiumGiftState
import it.jalbedex.app.freemium.data.FreemiumGiftViewModel

@Composable fun FreemiumGift(
    viewModel: FreemiumGiftViewModel
) {
    // Each new emission of the state flow recomposes this function and passes the new state down.
    val state by viewModel.stateFlow.collectAsState()
    // The constant key starts the effect once while the screen stays in composition, so
    // recomposing on new state neither fetches again nor logs a second view. The fetch is
    // dispatched before the viewed event.
    LaunchedEffect("freemiumGift") {
        viewModel.dispatch(FreemiumGiftAction.GetFreemiumGiftFromCms)
        viewModel.dispatch(FreemiumGiftAction.FreemiumGiftViewed)
    }

    // Remembering on viewModel keeps the same lambda instance across recompositions, so these
    // callbacks stay equal unless the view model itself changes.
    val onBack = remember(viewModel) { { viewModel.dispatch(FreemiumGiftAction.Close) } }

    val onRetry = remember(viewModel) { { viewModel.dispatch(FreemiumGiftAction.GetFreemiumGiftFromCms) } }

    // The bottom button sends its custom redirect through here, and it becomes a single
    // CloseAndOpenUrl action.
    val onOpenUrl = remember(viewModel) {
        { url: String ->
            viewModel.dispatch(
                FreemiumGiftAction.CloseAndOpenUrl(url)
            )
        }
    }

    FreemiumGift(
        back = onBack,
        onRetry = onRetry,
        closeAndOpenUrl = onOpenUrl,
        state = state
    )
}

/**
 * The default no-op callbacks let the previews pass only a state.
 */
@Composable fun FreemiumGift(
    back: () -> Unit = { },
    onRetry: () -> Unit = { },
    closeAndOpenUrl: (String) -> Unit = {},
    state: FreemiumGiftState,
) {
    // transparent status bar
    StatusBarTransparent()

    val freemiumOffer = state.freemiumOffer
    val backgroundColor = MaterialTheme.colors.background

    // The content lambda gets the offer as offerNotNull. The state shown until then, and the retry
    // button's effect through onRetry, depend on LoadingError.
    LoadingError(
        freemiumOffer,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .navigationBarsPadding()
            .imePadding(),
        onRetryClicked = onRetry
    ) { offerNotNull ->
        val listState = rememberLazyListState()

        // Splitting on both tags keeps plain pieces as well as tagged ones. For example, "Get
        // <strong>30 days</strong> free" gives ["Get ", "30 days", " free"]. A null title gives a
        // null list.
        val boldTitleText = offerNotNull.offer?.title
            .let { it?.split("<strong>")?.flatMap { it.split("</strong>") }
            ?.filter { it.isNotBlank() } }

        // A null title falls back to an empty AnnotatedString, so the title item is still added
        // with no text.
        val title = offerNotNull.offer?.title?.let {
            it.spanStringWithPrimaryColor(
                list = boldTitleText,
                prefix = "<strong>"
            )
        } ?: AnnotatedString("")

        // The label goes through the same tag split as the title, giving the pieces for the
        // subtitle.
        val boldSubtitleText = offerNotNull.offer?.label
            .let { it?.split("<strong>")?.flatMap { it.split("</strong>") }
                ?.filter { it.isNotBlank() } }

        val subtitle = offerNotNull.offer?.label?.let {
            it.spanStringWithPrimaryColor(
                list = boldSubtitleText,
                prefix = "<strong>"
            )
        } ?: AnnotatedString("")

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the list the height that the divider and the bottom area leave
                // free, so the list scrolls while the button stays at the bottom.
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    state = listState
                ) {
                    val image = offerNotNull.offer?.img
                    // Each item except the last spacer has a fixed key. A null img is still passed
                    // to AsyncImage as its model.
                    item(key = "image") {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            AsyncImage(
                                model = image,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth()
                            )
                            // The close button sits over the image's top end corner and scrolls
                            // away with the image.
                            IconButton(
                                onClick = back,
                                modifier = Modifier.align(Alignment.TopEnd)
                            ) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                    item(key = "first_spacer") { Spacer(modifier = Modifier.height(8.dp)) }
                    item(key = "title") {
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                    item(key = "second_spacer") { Spacer(modifier = Modifier.height(8.dp)) }
                    item(key = "subtitle") {
                        Text(
                            text = subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                    item(key = "third_spacer") { Spacer(modifier = Modifier.height(16.dp)) }
                    //boxes
                    offerNotNull.offer?.description?.let { description ->
                        item(key = "box") {
                            // This item is added only when a description exists, and it shows the
                            // raw string without the tag handling used for the title and subtitle.
                            Text(
                                text = description,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                    // This trailing spacer has no key, so the list identifies it by its position.
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                }
                val customRedirect = offerNotNull.offer?.thankYouBtnCustomRedirect
                val btnBelow = offerNotNull.offer?.btnBelow

                // The divider marks where the scrolling list ends and the fixed button area
                // begins.
                Divider(Modifier.fillMaxWidth(), color = MaterialTheme.colors.onSecondary)

                // After the 16dp top padding, 96dp leaves 80dp for the 48dp button. 116dp leaves
                // 100dp, which also holds the 8dp spacer and the 12sp note.
                Column(
                    modifier = Modifier
                        .height(if (!btnBelow.isNullOrEmpty()) 116.dp else 96.dp)
                        .background(MaterialTheme.colors.background)
                        .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    JalbeDexButton(
                        text = offerNotNull.offer?.btnLabel ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        fontSize = 16.sp,
                        minHeight = 48.dp,
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        onClick = {
                            when {
                                // Null or empty redirects just close the screen. Any other value
                                // goes to closeAndOpenUrl, which the first overload turns into a
                                // single close-and-open action. The smart cast works because
                                // customRedirect is a local val.
                                customRedirect.isNullOrEmpty() -> {
                                    back()
                                }
                                else -> closeAndOpenUrl(customRedirect)
                            }
                        }
                    )
                    // This uses the same isNullOrEmpty test as the height above, so the note and
                    // the taller area always go together. A string of only spaces still counts as
                    // present.
                    if (!btnBelow.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text4Books(
                            text = btnBelow,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            fontSize = 12.sp,
                            color = MaterialTheme.colors.secondary
                        )
                    }
                }
            }
        }
    }
}

/**
 * The light preview calls the second overload with a default state, so what it shows depends on
 * the default freemiumOffer.
 */
@Preview()
@Composable
private fun FreemiumGiftPreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {
        FreemiumGift(state = FreemiumGiftState())
    }
}

/**
 * The dark preview is the same as the light one, with the dark theme and the night UI mode.
 */
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun FreemiumGiftDarkPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        FreemiumGift(state = FreemiumGiftState())
    }
}
