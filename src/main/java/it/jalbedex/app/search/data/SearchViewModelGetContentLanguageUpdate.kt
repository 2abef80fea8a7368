/*
 * Suspend state reducer that swaps in the given content language and leaves every other field
 * unchanged.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

internal class SearchViewModelGetContentLanguageUpdate(
    private val contentLanguage: ContentLanguage,
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(contentLanguage = contentLanguage)
}
