package it.jalbedex.app.aichat.data

/**
 * Opens the describe dialog with its ids; needs an OnSuggestedClicked action.
 */
fun suggestedClickedState(state: AiChatState, action: AiChatAction) = state.copy(
    dialogDescribe = true,
    suggestedAbstractIds = (action as AiChatAction.OnSuggestedClicked).abstractList
)
