/*
 * Holds two identical internal composable lambdas that call SettingsName with two fixed strings.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable

internal val settingsNameLambda1: @Composable () -> Unit =
    @Composable {
        // Both strings are passed positionally, in this order.
        SettingsName(
            "Button Button Button",
            "Subtitle Subtitle Subtitle"
        )
    }

internal val settingsNameLambda2: @Composable () -> Unit =
    @Composable {
        SettingsName(
            "Button Button Button",
            "Subtitle Subtitle Subtitle"
        )
    }
