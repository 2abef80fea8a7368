/*
 * Dispatches a player event to the matching service work: stopping the service, managing audio
 * focus, adding or removing media in the browse tree, reporting the player's duration to the
 * controller, or appending the current media to the queue. Any other event does nothing.
 */
package it.jalbedex.app.player.service

import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.toMediaItem
import it.jalbedex.app.player.auto.AutoUtils
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerEvent

internal suspend fun handleEvent(service: PlayerService, playerEvent: PlayerEvent) {
    when(playerEvent) {
        is PlayerEvent.Stop -> {
            service.stopSelf()
            // Passing true also removes the service's notification.
            service.stopForeground(true)
            // Media lists are cleared only when the event asks for it, so a plain stop keeps them.
            if(playerEvent.clearMediaListInAuto) {
                service.mediaSource.clearMediaList()
                service.browseTree.clearListChildren()
            }
        }
        PlayerEvent.Play -> {
            service.manageAudioFocusChangeListener()
        }
        is PlayerEvent.LoadDataAuto -> {
            AutoUtils.addMediaList(
                playerEvent.media,
                service.browseTree,
                service.mediaSource
            )
        }
        is PlayerEvent.RemoveDataAuto -> {
            AutoUtils.removeMediaList(
                playerEvent.media,
                service.browseTree,
                service.mediaSource
            )
        }
        is PlayerEvent.SetCustomActionDuration -> {
            // Reports the player's current duration back through the controller as an action.
            service.playerController.dispatch(PlayerAction.SetDuration(service.player.duration))
        }
        is PlayerEvent.BuildMediaCompat -> {
            // The current media is always queued under the BookQueue type.
            val pair = (playerEvent.currentMedia to MediaType.BookQueue)
            // Index and size are read before the append below, so 3 items give index 3 and size 4.
            val current = AutoUtils.buildMetaCompatFromMedia(
                pair,
                service.mediaSource.media.size,
                service.mediaSource.media.size.toLong() + 1
            )
            service.browseTree.updateQueue(current.toMediaItem())
            // Both lists get new copies with the item appended, so they grow in step; refresh runs
            // only after both are replaced.
            service.mediaSource.media = (service.mediaSource.media + pair).toMutableList()
            service.mediaSource.mediaMetadataList =
                (service.mediaSource.mediaMetadataList + current).toMutableList()
            service.mediaSource.refresh()
        }
        else -> Unit
    }
}
