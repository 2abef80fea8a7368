/*
 * Holds the PlayerController for Compose; reading it without a provided value throws.
 */
@file:JvmName("PlayerControllerProviderKt")

package it.jalbedex.app.player.controller

import androidx.compose.runtime.staticCompositionLocalOf

val LocalPlayerController = staticCompositionLocalOf<PlayerController> {
    error("No PlayerController provided")
}
