package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.usecase.user.language.AppLanguage

/**
 * Provides an emission block that updates the chat state's language code.
 *
 * @param appLanguage The application language to apply.
 * @return A transformation lambda that modifies the [AiChatState].
 */
internal fun aiChatLanguageUpdate(appLanguage: AppLanguage): suspend (AiChatState) -> AiChatState = {
    it.copy(
        language =                appLanguage.code
    )
}
