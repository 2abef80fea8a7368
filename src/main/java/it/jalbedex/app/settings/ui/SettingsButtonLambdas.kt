/*
 * Holds two identical internal composable lambdas that each call SettingsButton with the same
 * fixed string.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable

internal val settingsButtonLambda1: @Composable () -> Unit =
    @Composable { SettingsButton("Button Button Button") }

internal val settingsButtonLambda2: @Composable () -> Unit =
        @Composable { SettingsButton("Button Button Button") }
