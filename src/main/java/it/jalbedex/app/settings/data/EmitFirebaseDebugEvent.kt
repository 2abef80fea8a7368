/*
 * Sends a `FirebaseDebug` UI event carrying the given ID through `events`.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.entity.datatype.toUIEvent

suspend fun SettingsViewModel.emitFirebaseDebugEvent(firebaseId: String) {
    SettingsEvent.FirebaseDebug(firebaseId)
        .toUIEvent()
        .let { events.emit(it) }
}
