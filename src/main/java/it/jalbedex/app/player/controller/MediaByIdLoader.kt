/*
 * Loads a media by id through the controller's use case. If canListen holds for it, a LoadMedia
 * action carrying both flags is dispatched; otherwise the subscription flow is opened.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.canListen

internal class MediaByIdLoader(
  private val controller: PlayerController,
  private val mediaId: MediaId,
  private val playWhenReady: Boolean,
  private val callRecommendedApi: Boolean,
) {
  suspend operator fun invoke() {
    val media = controller.getMediaUseCase(mediaId)
    if (media.canListen) {
      controller.dispatch(PlayerAction.LoadMedia(media, playWhenReady, callRecommendedApi = callRecommendedApi))
    } else {
      controller.openSubscription()
    }
  }
}
