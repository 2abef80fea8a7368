package it.jalbedex.app.aichat.data

/**
 * Action must be IconChanged or the cast throws.
 */
fun iconChangedState(state: AiChatState, action: AiChatAction) = state.copy(
    showLottie = (action as AiChatAction.IconChanged).showLottie
)
