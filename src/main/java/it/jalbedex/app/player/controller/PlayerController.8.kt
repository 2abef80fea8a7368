package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.speed.Speed
import it.jalbedex.app.player.PlayerServiceConnection
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerController @Inject constructor(
  private val serviceConnection: PlayerServiceConnection,
) {

  private suspend fun seekToFraction(value: Float) {
    // value is a fraction of duration, e.g. 0.25 of 600000 ms gives 150000 ms; truncated to whole
    // milliseconds.
    val seekTo = (state.duration * value).toLong()

    val currentMedia = state.media.currentOrPrevious()

    // Se l'URL audio del libro completo è scaduto, recupera di nuovo il media
    // prima di eseguire il seek.
    if (currentMedia is Media.BookMedia && isAudioUrlExpired(currentMedia.book.audio.url)) {
      val bookMedia = fetchBookMedia(currentMedia.id, currentMedia.abstract.id)
      // State is read again here, not reused from currentMedia, because the media may have changed
      // while the suspending fetch ran.
      val isSameMedia = bookMedia.mediaId == state.media.currentOrPrevious()?.mediaId

      when {
        // Se il media selezionato è lo stesso, e sta già riproducendo...
        isSameMedia && state.isPlaying -> {
          // Aggiorna il seek
          serviceConnection.transportControls.seekTo(seekTo)
          // Reimposta media nel tentativo di riparare l'URL
          setMedia(
            media = bookMedia,
            playWhenReady = true,
            startTime = seekTo,
            isExpired = true,
          )
        }

        // Se il media selezionato è lo stesso...
        isSameMedia -> {
          // Imposta la posizione su quella selezionata dall'utente
          serviceConnection.transportControls.seekTo(seekTo)
          setMedia(
            media = bookMedia,
            playWhenReady = true,
            startTime = seekTo,
            isExpired = true,
          )
          // Playback was not running before the seek, so it is paused again after setMedia started
          // it with playWhenReady.
          serviceConnection.transportControls.pause()
        }

        // ...altrimenti, cambia a libro completo pronto alla riproduzione
        else -> {
          serviceConnection.transportControls.seekTo(seekTo)
          loadFullBook(
            media = bookMedia,
            playWhenReady = true,
            startTime = seekTo,
          )
        }
      }

      // The expired-URL path returns early and skips the manual progress send below.
      return
    }

    serviceConnection.transportControls.seekTo(seekTo)
    emit { copy(position = seekTo) } // Tiene aggiornata la view durante il seek

    // Invia manualmente il progresso.
    if (currentMedia != null) {
      emit { copy(progressReached = true) }
      sendProgress(currentMedia)
    }
  }

  private fun fastForward(seconds: Long) {
    // Seconds become milliseconds, e.g. position 5000 plus 10 s seeks to 15000.
    val seekTo = state.position + seconds * 1_000
    serviceConnection.transportControls.seekTo(seekTo)
  }

  private fun rewind(seconds: Long) {
    val seekTo = state.position - seconds * 1_000
    serviceConnection.transportControls.seekTo(seekTo)
  }

  private fun setSpeed(speed: Speed) {
    emit { copy(speed = speed) }
    serviceConnection.transportControls.setPlaybackSpeed(speed.value)
  }

}
