/*
 * Holds two identical internal composable lambdas that call SettingsLanguageApp with
 * ContentLanguage.IT and a callback ignoring its Boolean argument.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

internal val settingsThemeAppLambda1: @Composable () -> Unit =
    @Composable { SettingsLanguageApp(language = ContentLanguage.IT) { _: Boolean -> } }

internal val settingsThemeAppLambda2: @Composable () -> Unit =
    @Composable { SettingsLanguageApp(language = ContentLanguage.IT) { _: Boolean -> } }
