/*
 * Returns a copy of library state with only the content language replaced.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

internal class ContentLanguageUpdate(
    private val contentLanguage: ContentLanguage,
) {
    suspend operator fun invoke(state: LibraryState): LibraryState {
        return state.copy(contentLanguage = contentLanguage)
    }
}
