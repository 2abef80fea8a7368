/*
 * Holds two identical internal composable lambdas that call SettingsLanguageCommunications with
 * CommunicationLanguage.IT as the language.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage

/**
 * The trailing callback discards its Boolean argument and does nothing.
 */
internal val settingsLanguageCommunicationsLambda1: @Composable () -> Unit =
    @Composable { SettingsLanguageCommunications(language = CommunicationLanguage.IT) { _: Boolean -> } }

internal val settingsLanguageCommunicationsLambda2: @Composable () -> Unit =
        @Composable { SettingsLanguageCommunications(language = CommunicationLanguage.IT) { _: Boolean -> } }
