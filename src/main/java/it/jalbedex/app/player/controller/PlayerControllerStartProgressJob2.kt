/*
 * Reports progress for one media item in an endless loop, stopping only when its coroutine is
 * cancelled.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.settings.player.PlayerSettings
import kotlinx.coroutines.delay

internal suspend fun PlayerControllerStartProgressJob2(
    self: PlayerController,
    currentMedia: Media,
    playerSettings: PlayerSettings,
) {
    delay(1000L)
    while (true) {
        // After a seek click, waits five extra seconds before clearing the flag and reporting.
        if (self.state.clickOnSeekToTrack) {
            delay(5000L)
            self.emit { it.copy(clickOnSeekToTrack = false) }
        }
        self.sendProgress(currentMedia)
        delay(
            playerSettings.progressIntervalSeconds * 1000L,
        )
    }
}
