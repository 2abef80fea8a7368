/*
 * Holds two identical internal composable lambdas that each call SettingsItem with one fixed
 * string.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable

internal val settingsItemLambda1: @Composable () -> Unit =
    @Composable { SettingsItem("Button Button Button") }

internal val settingsItemLambda2: @Composable () -> Unit =
    @Composable { SettingsItem("Button Button Button") }
