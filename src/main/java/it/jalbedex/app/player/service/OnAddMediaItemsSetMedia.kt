package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.exoplayer.MusicSourceState

internal suspend fun onAddMediaItemsSetMedia(
    service: PlayerService,
    itemToPlay: Pair<Media, MediaType?>,
) {
    // Before the source is initialized, plain setMedia is enough; afterwards the running job is
    // restarted too. Both restore the saved position.
    if (service.mediaSource.state != MusicSourceState.INITIALIZED)
        service.playerController.setMedia(
            media = itemToPlay.first,
            restoreMediaPosition = true,
        )
    else
        service.playerController.restartJobAndMedia(
            media = itemToPlay.first,
            restoreMediaPosition = true,
        )
}
