/*
 * Draws a feedback-topic picker from AiChatState. It chooses its layout by the load state of
 * domainFeedbackTopics: loaded data shows a close icon, a scrolling list of topic cards and a send
 * button; an error shows the shared Error view with a retry callback; loading shows a full-screen
 * spinner; any other state draws nothing. The screen keeps no state of its own. Taps go out
 * through the callbacks, and the screen only reflects them once the caller supplies a new state
 * with updated topic selection and feedbackToSend.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.aichat.R
import it.jalbedex.app.aichat.data.AiChatState
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Every user action goes to the caller: onTopicClicked receives the tapped topic, onSendTopics and
 * onClose run together from the send button, retryTopicsError comes from the error view, and
 * onClose also comes from the close icon.
 */
@Composable
fun AiChatFeedbackList(
    state: AiChatState,
    onTopicClicked: (DomainFeedbackTopic) -> Unit,
    onSendTopics: () -> Unit,
    retryTopicsError: () -> Unit,
    onClose: () -> Unit,
) {
    // This is called before the when, so it runs on every recomposition whatever the load state,
    // including the branch that draws nothing.
    StatusBarTransparent()
    // The branches below cast state.domainFeedbackTopics explicitly instead of relying on this
    // check to narrow the type.
    when (state.domainFeedbackTopics) {
        is LazyData.Data ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StatusBarSpacer()

                // Close icon
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp, end = 25.dp, bottom = 15.dp),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // Only the 24dp icon is clickable, not the surrounding padded Box. The null
                    // contentDescription leaves the icon without an accessibility label.
                    Icon(
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = 24.dp)
                            .clickable { onClose() },
                        tint = MaterialTheme.colors.backgroundFirst,
                    )
                }

                // weight(1f) gives the list whatever height is left after the close icon and the
                // button area, so the send button stays at the bottom and only the list scrolls.
                // If currentOrPrevious() returns null, the list shows just the subtitle. Each
                // card's selected flag comes from topics[index].isSelected, which is the same
                // element as topic. A card therefore looks selected only once the caller supplies
                // a new state.
                LazyColumn(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .weight(1f),
                ) {
                    // Title Item
                    item {
                        //  Subtitle
                        Text(
                            text = stringResource(R.string.COMMON_feedback_chat_subtitle),
                            style = MaterialTheme.typography.caption,
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                        )
                    }
                    // feedback choices
                    (state.domainFeedbackTopics as LazyData.Data).currentOrPrevious()?.let { topics ->
                        itemsIndexed(topics) { index, topic ->
                            AiChatFeedbackCard(
                                topicItem = topic,
                                onClick = onTopicClicked,
                                language = state.language,
                                selected = topics[index].isSelected,
                            )
                        }
                    }
                }

                // Send button
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 64.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The button is enabled only when state.feedbackToSend has at least one entry.
                    // Its click calls onSendTopics before onClose, so the send request is made
                    // while the screen is still shown, and the screen is then dismissed whatever
                    // the outcome.
                    JalbeDexButton(
                        text = stringResource(R.string.COMMON_feedback_topics_send),
                        modifier = Modifier
                            .fillMaxWidth(),
                        isEnabled = state.feedbackToSend.isNotEmpty(),
                        backgroundBrush = Brush.color(color = MaterialTheme.colors.primary),
                        minHeight = 48.dp,
                        onClick = {
                            onSendTopics()
                            onClose()
                        },
                    )
                }
            }

        is LazyData.Error -> Error(
            error = (state.domainFeedbackTopics as LazyData.Error).error,
            onRetryClicked = retryTopicsError,
            modifier = Modifier.fillMaxSize(),
        )

        is LazyData.Loading ->
            Loading(
                modifier = Modifier.fillMaxSize(),
            )

        else -> Unit
    }
}

/**
 * This preview renders only the loaded-data branch. The error and loading branches are not shown
 * here.
 */
@Preview(
    showSystemUi = true,
    device = Devices.NEXUS_5X,
    showBackground = true,
)
@Composable
private fun FeedbackListPreview() {
    JalbeDexTheme(false) {
        // The mock state holds six topics, and only the one at index 1 is marked selected. That
        // lets one card be checked in its selected look next to five unselected ones.
        AiChatFeedbackList(
            state = AiChatState.mock()
                .copy(
                    domainFeedbackTopics =
                    LazyData.Data(
                        List(6) { DomainFeedbackTopic.mock(isSelected = it == 1) }
                    ),
                ),
            onTopicClicked = {},
            onSendTopics = {},
            retryTopicsError = {},
            onClose = {},
        )
    }
}
