package it.jalbedex.app.player.controller

import it.jalbedex.app.entity.progress.CurrentProgress

/**
 * Events that update the player.
 * */
sealed class PlayerTheUpdateEvent {
    /**
     * Change the current progress.
     *
     * @param currentProgress The entity containing all the current progress information
     * @param theUpdateId The id of the update
     * */
    data class ChangeCurrentProgress(
        val currentProgress: CurrentProgress,
        val theUpdateId: String,
    ) : PlayerTheUpdateEvent()
}
