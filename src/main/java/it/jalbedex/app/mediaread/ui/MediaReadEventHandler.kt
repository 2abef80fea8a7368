/*
 * Turns one-off MediaReadEvent values into feedback on the given Context: error events show an
 * error toast, Share passes its text to a share action, and MissingAudio picks a toast message
 * from the current media type. The state is read through the State delegate when the event
 * arrives, so the message follows the latest loaded data.
 */
package it.jalbedex.app.mediaread.ui

import android.content.Context
import androidx.compose.runtime.State
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.toast
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.mediaread.R
import it.jalbedex.app.mediaread.data.MediaReadData
import it.jalbedex.app.mediaread.data.MediaReadEvent
import it.jalbedex.app.mediaread.data.MediaReadState

internal class MediaReadEventHandler(
  private val context: Context,
  private val stateDelegate: State<MediaReadState>,
) {
  /**
   * Any event not matched by a branch below throws, so each new MediaReadEvent case needs its own
   * branch here.
   */
  public operator fun invoke(event: MediaReadEvent): Unit {
    when {
      event is MediaReadEvent.FeedbackError -> context.errorToast(event.error)
      event is MediaReadEvent.Share -> context.execute(ContextAction.Share(event.text))
      event is MediaReadEvent.LibraryError -> context.errorToast(event.error)
      event is MediaReadEvent.NoteSaveError -> context.errorToast(event.error)
      // MissingAudio is compared by equality rather than by type, so it is matched as a single
      // instance.
      event == MediaReadEvent.MissingAudio -> {
        val data: MediaReadData? = stateDelegate.value.data.dataOrNull()
        val media: Media? = data?.media
        // AbstractMedia reuses the book message; with no data or no media, messageRes stays null
        // and no toast appears.
        val messageRes: Int? = when {
          media == null -> null
          media is Media.BookMedia -> R.string.MEDIA_READ_missing_audio_book
          media is Media.ArticleMedia -> R.string.COMMON_error_missing_audio_article
          media is Media.TheUpdateMedia -> R.string.MEDIA_READ_missing_audio_update
          media is Media.AbstractMedia -> R.string.MEDIA_READ_missing_audio_book
          else -> throw NoWhenBranchMatchedException()
        }
        if (messageRes != null) {
          context.toast(context.getString(messageRes))
        }
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
