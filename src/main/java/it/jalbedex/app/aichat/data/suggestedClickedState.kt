package it.jalbedex.app.aichat.data

/**
 * Opens the suggested books with their list; needs an OnSuggestedClicked action.
 */
fun suggestedClickedState(state: AiChatState, action: AiChatAction) = state.copy(
    showSuggestedAbstract = true,
    listSuggested = (action as AiChatAction.OnSuggestedClicked).abstractList
)
