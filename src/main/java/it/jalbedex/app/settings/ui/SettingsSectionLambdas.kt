/*
 * Holds two identical internal composable lambdas that each call SettingsSection with one fixed
 * string.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable

internal val settingsSectionLambda1: @Composable () -> Unit =
    @Composable { SettingsSection("Name Name Name") }

internal val settingsSectionLambda2: @Composable () -> Unit =
    @Composable { SettingsSection("Name Name Name") }
