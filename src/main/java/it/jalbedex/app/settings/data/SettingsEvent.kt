/*
 * Closed set of settings events; the objects carry nothing, while Error, FirebaseDebug and
 * ActiveSubscription carry an exception or a token.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sealed, so a when over these events can be exhaustive.
 */
sealed class SettingsEvent {

    data object Logout : SettingsEvent()
    data object Delete : SettingsEvent()
    data class Error(val error: JalbeDexException) : SettingsEvent()
    data class FirebaseDebug(val token: String) : SettingsEvent()
    data object Deleted : SettingsEvent()
    data object ContentLanguageUpdate : SettingsEvent()
    data class ActiveSubscription(val error: JalbeDexException) : SettingsEvent()
}
