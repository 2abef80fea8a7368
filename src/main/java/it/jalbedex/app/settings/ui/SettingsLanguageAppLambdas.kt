/*
 * Holds two identical internal composable lambdas that call SettingsLanguageApp with
 * ContentLanguage.IT as the language.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

/**
 * The trailing callback takes a Boolean and ignores it, so calls to it do nothing.
 */
internal val settingsLanguageAppLambda1: @Composable () -> Unit =
    @Composable { SettingsLanguageApp(language = ContentLanguage.IT) { _: Boolean -> } }

internal val settingsLanguageAppLambda2: @Composable () -> Unit =
    @Composable { SettingsLanguageApp(language = ContentLanguage.IT) { _: Boolean -> } }
