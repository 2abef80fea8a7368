/*
 * Captures every argument of the MediaAudio composable so it can be called again later with a
 * Composer, as a Function2<Composer, Int, Unit>. Each call replays the same stored state, player
 * state and callbacks, so only the composer changes between runs. Newer values therefore require a
 * new instance.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.controller.PlayerState

class MediaAudioRecomposeLambda(
    private val state: MediaAudioState,
    private val playerState: PlayerState,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val onSeek: (Float) -> Unit,
    private val onSkipBack: () -> Unit,
    private val onPlayMedia: (Media, Feedback) -> Unit,
    private val onFavorite: (Media) -> Unit,
    private val onShare: () -> Unit,
    private val onDownload: () -> Unit,
    private val onOpenPlaylist: () -> Unit,
    private val onClose: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onOptions: (Media, Feedback) -> Unit,
    private val onSelectItem: (Media) -> Unit,
    private val onBack: () -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: (media: Media, Media?) -> Unit,
    private val onLoad: (Feedback) -> Unit,
    private val onError: (Any?) -> Unit,
    private val onStatus: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
  /**
   * Some names differ from MediaAudio's: onLoad feeds onLoadFeedback and onDismiss feeds
   * onDismissStatus. The first change mask gets its lowest bit set before going through
   * updateChangedFlags, the other two go through it as stored, and default is passed unchanged.
   */
  override fun invoke(composer: Composer, flags: Int): Unit = MediaAudio(
      state = state,
      playerState = playerState,
      onPlay = onPlay,
      onPause = onPause,
      onSeek = onSeek,
      onSkipBack = onSkipBack,
      onPlayMedia = onPlayMedia,
      onFavorite = onFavorite,
      onShare = onShare,
      onDownload = onDownload,
      onOpenPlaylist = onOpenPlaylist,
      onClose = onClose,
      onRefresh = onRefresh,
      onOptions = onOptions,
      onSelectItem = onSelectItem,
      onBack = onBack,
      onCancel = onCancel,
      onConfirm = onConfirm,
      onLoadFeedback = onLoad,
      onError = onError,
      onStatus = onStatus,
      onDismissStatus = onDismiss,
      `$composer` = composer,
      `$changed` = updateChangedFlags(changed or 1),
      `$changed1` = updateChangedFlags(changed1),
      `$changed2` = updateChangedFlags(changed2),
      `$default` = default,
  )
}
