/*
 * Bundles every input of the media audio list into an object that can serve as LazyListScope
 * content, so a lazy list can run mediaAudioItems on its own scope. The state, feedback, progress,
 * media and player state are fixed when the object is built, so showing newer values needs a new
 * instance. The expanded MutableState is the exception: it is shared, so changes made by the items
 * and by the caller are seen by both.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.controller.PlayerState

class MediaAudioItemsLambda(
    private val state: MediaAudioState,
    private val feedback: Feedback,
    private val progress: Float,
    private val media: Media,
    private val onSelect: (Media) -> Unit,
    private val onRemove: (Media) -> Unit,
    private val playerState: PlayerState,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val onPlayMedia: (Media, Feedback) -> Unit,
    private val onFavorite: (Media) -> Unit,
    private val onShare: () -> Unit,
    private val onFeedbackSend: (Feedback) -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val onRetry: () -> Unit,
    private val onMore: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val onLoad: (Media, Long?) -> Unit,
    private val onDismiss: () -> Unit
) : Function1<LazyListScope, Unit> {
  /**
   * Every field is passed through under its own name; only the scope comes from the call.
   */
  override fun invoke(lazyListScope: LazyListScope): Unit = mediaAudioItems(
      state = state,
      feedback = feedback,
      progress = progress,
      media = media,
      onSelect = onSelect,
      onRemove = onRemove,
      playerState = playerState,
      onPlay = onPlay,
      onPause = onPause,
      onPlayMedia = onPlayMedia,
      onFavorite = onFavorite,
      onShare = onShare,
      onFeedbackSend = onFeedbackSend,
      onOpen = onOpen,
      onClose = onClose,
      onRetry = onRetry,
      onMore = onMore,
      expanded = expanded,
      onLoad = onLoad,
      onDismiss = onDismiss,
      scope = lazyListScope,
  )
}
