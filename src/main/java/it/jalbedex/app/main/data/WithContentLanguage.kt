/*
 * Returns a copy of the state carrying the given content language; nothing else changes.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

internal suspend fun MainViewModel.withContentLanguage(
    state: MainState,
    language: ContentLanguage
): MainState {
    return state.copy(
        contentLanguage = language
    )
}
