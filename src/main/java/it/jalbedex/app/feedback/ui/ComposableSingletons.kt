package it.jalbedex.app.feedback.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.feedback.Topic
import it.jalbedex.app.feedback.data.FeedbackState

/**
 * Composable content used by the feedback card previews.
 */
object ComposableSingletonsFeedbackCardKt {
  /**
   * Shows the card selected and highlighted; the long label checks how the row handles overflowing
   * text.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      FeedbackCard(
        topicItem = Topic.mock().copy(
          isSelected = true,
        ),
        slug = "troppo lungo",
        highlighted = true
      )
  }

  /**
   * Shows the unselected default mock topic, not highlighted, so both states have a preview.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
      FeedbackCard(
        topicItem = Topic.mock(),
        slug = "troppo lungo",
        highlighted = false
      )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
      FeedbackCard(
        topicItem = Topic.mock().copy(
          isSelected = true,
        ),
        slug = "troppo lungo",
        highlighted = true
      )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
      FeedbackCard(
        topicItem = Topic.mock(),
        slug = "troppo lungo",
        highlighted = false
      )
  }
}

/**
 * Composable content used by the feedback list preview.
 */
object ComposableSingletonsFeedbackListKt {
  /**
   * Uses a default FeedbackState and no-op callbacks, so the preview cannot select, send, retry or
   * close anything.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      FeedbackList(
        state = FeedbackState(),

        onTopicClicked = {},
        onSendTopics = {},
        retryTopicsError = {},
        onClose = {}
      )
  }
}
