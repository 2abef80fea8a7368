/*
 * Sealed set of actions that a `when` can match exhaustively; only SetEmailMarketing carries data,
 * the new flag value.
 */
package it.jalbedex.app.preferences.data

sealed class PreferencesAction {

    data object Disagree : PreferencesAction()

    data object ScreenViewed : PreferencesAction()

    data object SaveEmailMarketing : PreferencesAction()

    data class SetEmailMarketing(val emailMarketing: Boolean) : PreferencesAction()
}
