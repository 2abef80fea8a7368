/*
 * Renders the feedback topic screen from a FeedbackState and turns user input into FeedbackAction
 * dispatches. The view-model overload collects the state flow, dispatches ScreenViewed and then
 * IsLiked once on entry, and maps each callback to a dispatch. The stateless overload draws a
 * loader, an error with retry, or the topic list based on state.topics, and closes the screen once
 * topicsSent holds data. The preview feeds the stateless overload a fixed three-topic state.
 */
package it.jalbedex.app.feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R as CommonRes
import it.jalbedex.app.common.R.string as CommonStringRes
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Topic
import it.jalbedex.app.feedback.data.FeedbackAction
import it.jalbedex.app.feedback.data.FeedbackState
import it.jalbedex.app.feedback.data.FeedbackViewModel

/**
 * View controller of the FeedbackList in the Feedback page.
 */

@Composable
internal fun FeedbackList(viewModel: FeedbackViewModel) {
    // collectAsState recomposes this screen each time the view model emits a new FeedbackState, so
    // the stateless overload always receives the latest value.
    val state = viewModel.stateFlow.collectAsState()

    // The constant key makes this block run once while the composable stays in composition, so
    // recompositions caused by new states do not resend ScreenViewed or IsLiked.
    LaunchedEffect("feedback") {
        (viewModel::dispatch).invoke(FeedbackAction.ScreenViewed)
        (viewModel::dispatch).invoke(FeedbackAction.IsLiked)
    }

    // Every callback only forwards to dispatch. A retry after a topics error sends
    // GetTopics(true), and a tapped Topic becomes ToggleTopic.
    FeedbackList(
        state = state.value,
        onTopicClicked = { (viewModel::dispatch).invoke(FeedbackAction.ToggleTopic(it)) },
        onSendTopics = { (viewModel::dispatch).invoke(FeedbackAction.SendTopics(it)) },
        retryTopicsError = { (viewModel::dispatch).invoke(FeedbackAction.GetTopics(true)) },
        onClose = { (viewModel::dispatch).invoke(FeedbackAction.Close) },
    )
}

/**
 * Holds no view model, so it can be driven by any FeedbackState, as the preview below does.
 */
@Composable
internal fun FeedbackList(
    state: FeedbackState,
    onTopicClicked: (Topic) -> Unit,
    onSendTopics: (List<Int>) -> Unit,
    retryTopicsError: () -> Unit,
    onClose: () -> Unit,
) {
    val topics = state.topics.currentOrPrevious()
    val context = LocalContext.current
    val isLiked: Boolean? = state.isLiked.currentOrPrevious()

    StatusBarTransparent()

    // Only an isLiked of exactly true picks the liked title. Both false and null, including while
    // isLiked is unresolved, fall to the disliked title.
    val title = stringResource(
        if (isLiked == true) CommonStringRes.COMMON_feedback_topics_liked_title
        else CommonStringRes.COMMON_feedback_topics_disliked_title,
    )

    // Once topicsSent becomes Data, onClose runs. The constant key limits it to one call for as
    // long as this branch stays composed, even across later recompositions.
    if (state.topicsSent is LazyData.Data) {
        LaunchedEffect("closeFeedback") { onClose() }
    }

    // The branch is chosen by the LazyData variant of state.topics, but the list drawn comes from
    // topics. A Data state whose topics are null or empty draws nothing, like any variant handled
    // by the else branch.
    when (state.topics) {
        is LazyData.Loading -> Loading(Modifier.fillMaxSize())
        is LazyData.Error -> Error(state.topics.error, retryTopicsError, Modifier.fillMaxSize())
        is LazyData.Data -> if (topics != null && topics.isNotEmpty()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                StatusBarSpacer()

                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp, end = 25.dp, bottom = 15.dp),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // Tapping the close icon calls onClose directly, whether or not any topics
                    // were sent.
                    Icon(
                        painter = painterResource(CommonRes.drawable.close),
                        contentDescription = null,
                        modifier = Modifier.clickable { onClose() },
                        tint = MaterialTheme.colors.backgroundFirst,
                    )
                }

                // weight(1f) gives the list only the height left after the close row, button and
                // spacer, so it scrolls instead of pushing the send button off screen.
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // The title is the first lazy item, so it scrolls away with the topics and
                    // gets the same 14dp spacing.
                    item {
                        Text(
                            text = title,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                    // Each card is highlighted from topic.isSelected and reports the whole Topic
                    // on click.
                    items(topics) { topic ->
                        FeedbackCard(
                            topicItem = topic,
                            onTopicClick = onTopicClicked,
                            slug = topic.slug,
                            highlighted = topic.isSelected,
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 48.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The button stays disabled while topicsToSend is empty. When clicked, it
                    // passes that list, for example [1, 3], to onSendTopics.
                    JalbeDexButton(
                        text = stringResource(CommonStringRes.COMMON_feedback_topics_send),
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = state.topicsToSend.isNotEmpty(),
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        onClick = { onSendTopics(state.topicsToSend) },
                    )
                }

                // Adds fixed space under the button's own 48dp bottom padding.
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
        else -> {}
    }
}

/**
 * isLiked is Data(false), so the preview shows the disliked title above three topics.
 */
@Preview(showBackground = true)
@Composable
private fun FeedbackListPreview() {
    JalbeDexTheme(false) {
        FeedbackList(
            state = FeedbackState(
                isLiked = LazyData.Data(false),
                topics = LazyData.Data(
                    listOf(
                        Topic(1, "Topic One", liked = false, disliked = true),
                        Topic(2, "Topic Two", liked = false, disliked = true),
                        Topic(3, "Topic Three", liked = false, disliked = true),
                    ),
                ),
            ),
            onTopicClicked = {},
            onSendTopics = {},
            retryTopicsError = {},
            onClose = {},
        )
    }
}
