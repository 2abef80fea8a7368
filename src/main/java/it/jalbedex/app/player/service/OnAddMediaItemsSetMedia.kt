package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.player.exoplayer.MusicSourceState

internal suspend fun onAddMediaItemsSetMedia(
    service: PlayerService,
    itemToPlay: Pair<Media, MediaType?>,
) {
    // Before the source is initialized, setMedia loads the item from its saved position;
    // afterwards only the running job is restarted.
    if (service.mediaSource.state != MusicSourceState.INITIALIZED)
        service.playerController.setMedia(
            media = itemToPlay.first,
            startTime = itemToPlay.first.startTime,
        )
    else
        service.playerController.restartJobAndMedia(
            media = itemToPlay.first,
        )
}
