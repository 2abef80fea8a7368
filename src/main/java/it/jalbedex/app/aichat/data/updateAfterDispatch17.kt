/*
 * Raises the settings alert error dialog flag and leaves the rest of the state unchanged.
 */
package it.jalbedex.app.aichat.data

fun updateAfterDispatch17(state: AiChatState) = state.copy(
    settingsAlertErrorDialog = true
)
