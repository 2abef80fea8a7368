package it.jalbedex.app.aichat.data

/**
 * Action must be IconChanged or the cast throws; showLottie becomes displayIcon.
 */
fun iconChangedState(state: AiChatState, action: AiChatAction) = state.copy(
    displayIcon = (action as AiChatAction.IconChanged).showLottie
)
