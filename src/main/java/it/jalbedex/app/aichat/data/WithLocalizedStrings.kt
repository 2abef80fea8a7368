/*
 * Copies the welcome, error, other and three suggestion strings from the action into a new state.
 */
package it.jalbedex.app.aichat.data

internal fun AiChatState.withLocalizedStrings(action: AiChatAction.SetLocalizedStrings) = copy(
    welcomeMessage = action.welcomeMessage,
    errorMessage = action.errorMessage,
    suggestion1 = action.suggestion1,
    suggestion2 = action.suggestion2,
    suggestion3 = action.suggestion3,
    otherMessage = action.otherMessage,
)
