/*
 * Exposes the composition's current PlayerController through a composable getter reading
 * LocalPlayerController.
 */
package it.jalbedex.app.player.controller

import androidx.compose.runtime.Composable

object PlayerControllerProvider {
    val current: PlayerController
        @Composable
        get() {
            return LocalPlayerController.current
        }
}
