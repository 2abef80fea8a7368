/*
 * Renders an expert's detail screen in Compose. The public Expert reads the view model's state
 * flow and turns retry and back into ExpertAction.GetData and ExpertAction.Close dispatches. The
 * private overload takes plain state and callbacks, so previews can drive it with mock state. Once
 * the state's data is available, it is laid out in a collapsing toolbar scaffold, with
 * ExpertHeader as the toolbar and Content as the scrolling body. Content stacks the name, the
 * short description, the HTML description and a divider, plus a horizontal list of abstracts when
 * the expert has any.
 */
package it.jalbedex.app.expert.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.collapse.JalbeDexCollapsingToolbar
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.expert.ExpertDetail
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.expert.data.ExpertAction
import it.jalbedex.app.expert.data.ExpertState
import it.jalbedex.app.expert.data.ExpertViewModel

import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
fun Expert(viewModel: ExpertViewModel) {
    // collectAsState subscribes to the state flow, and .value is read on each recomposition, so
    // every new emission redraws the screen.
    Expert(
        viewModel.stateFlow.collectAsState().value,
        onRetry = { viewModel.dispatch(ExpertAction.GetData) },
        onBack = { viewModel.dispatch(ExpertAction.Close) }
    )
}

/**
 * Stateless so it can be shown without a view model; the data is reached only through state.data,
 * and both user actions go out through the callbacks.
 */
@Composable
private fun Expert(state: ExpertState, onRetry: () -> Unit, onBack: () -> Unit) {

    // Remembered across recompositions and handed to both the scaffold and ExpertHeader, so the
    // two read the same collapse state.
    val collapsingState = rememberCollapsingToolbarScaffoldState()
    StatusBarTransparent()

    // onRetry is handed to LoadingError for its retry control. The trailing lambda receives the
    // loaded value, whose expert and user fields feed the header and the body.
    LoadingError(state.data, onRetryClicked = onRetry) { data ->
        JalbeDexCollapsingToolbar(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            scaffoldState = collapsingState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbar = {
                ExpertHeader(collapsingState, data.expert, onBack = onBack)
            },
            body = {
                Content(data.expert, data.user)
            }
        )
    }
}

@Composable
fun Content(detail: ExpertDetail, user: User) {

    // Modifier order matters here: background comes before padding, so the padded margin is filled
    // too. verticalScroll also comes before padding, so the 60 dp top and bottom space scrolls
    // with the content instead of staying fixed.
    Column(
        Modifier.fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The full name is the first and last name joined by one space. If lastName is empty, the
        // text keeps a trailing space, for example "Ada ".
        Text4Books(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = detail.firstName +" "+detail.lastName,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text4Books(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = detail.description,
            color = black40,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // htmlDescription is passed to HtmlText rather than Text4Books. Unlike the two texts
        // above, it sets no TextAlign.
        HtmlText(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = detail.htmlDescription,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
        )

        Spacer(modifier = Modifier.height(35.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary
        )

        Spacer(modifier = Modifier.height(35.dp))

        // The guard skips the whole section when abstracts is empty, so only the divider and the
        // spacing show below the description.
        if(detail.abstracts.isNotEmpty()) {
            // The list is built only from detail.abstracts, and onPageChanged does nothing, so no
            // further items are loaded from here.
            AbstractsHorizontalList(
                horizontalList = HorizontalList.SuggestedByExpert(
                    expert = detail,
                    type = SectionType.Abstracts,
                ),
                items = detail.abstracts.toPagedList(0, true).toData(),
                userData = user.toData(),
                onPageChanged = { _, _ -> },
                onDotsClicked = { _, _ -> }
            )
        }
    }
}

@Preview
@Composable
fun ExpertPreview() {

    // The preview goes through the stateless overload with no-op callbacks, so no view model or
    // flow is needed.
    Expert(
        state = ExpertState.mock(),
        onRetry = {},
        onBack = {}
    )
}

/**
 * Wraps the same preview in JalbeDexTheme with false; the next preview passes true, so both theme
 * variants render side by side.
 */
@Preview
@Composable
private fun ExpertLightPreview() = JalbeDexTheme(false) { ExpertPreview() }

@Preview
@Composable
private fun ExpertDarkPreview() = JalbeDexTheme(true) { ExpertPreview() }
