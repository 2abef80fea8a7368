/*
 * Holds two identical internal composable lambdas, each calling SettingsFeedback with no
 * arguments.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable

internal val settingsFeedbackLambda1: @Composable () -> Unit =
    @Composable { SettingsFeedback() }

internal val settingsFeedbackLambda2: @Composable () -> Unit =
    @Composable { SettingsFeedback() }
