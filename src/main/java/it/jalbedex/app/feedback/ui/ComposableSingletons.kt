package it.jalbedex.app.feedback.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.feedback.Topic
import it.jalbedex.app.feedback.data.FeedbackState

/**
 * Composable content used by the feedback card previews.
 */
object `ComposableSingletons$FeedbackCardKt` {
  /**
   * Shows the card expanded as the latest version; the long version title checks how the header
   * handles overflowing text.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      FeedbackCard(
        topic = Topic.mock().copy(
          isExpanded = true,
        ),
        versionTitle = "troppo lungo",
        isLastVersion = true
      )
  }

  /**
   * Shows the collapsed default mock topic as an older version, so both version states have a
   * preview.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
      FeedbackCard(
        topic = Topic.mock(),
        versionTitle = "troppo lungo",
        isLastVersion = false
      )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
      FeedbackCard(
        topic = Topic.mock().copy(
          isExpanded = true,
        ),
        versionTitle = "troppo lungo",
        isLastVersion = true
      )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
      FeedbackCard(
        topic = Topic.mock(),
        versionTitle = "troppo lungo",
        isLastVersion = false
      )
  }
}

/**
 * Composable content used by the feedback list preview.
 */
object `ComposableSingletons$FeedbackListKt` {
  /**
   * Uses a default FeedbackState and no-op callbacks, so the preview cannot refresh, open or edit
   * anything.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      FeedbackList(
        state = FeedbackState(),

        onRefresh = {},
        onClick = {},
        onEdit = {},
        onShowVersionHistory = {}
      )
  }
}
