/*
 * Switches library abstracts to their loading form via toLoading and records whether this load is
 * a refresh.
 */
package it.jalbedex.app.library.data

internal class LibraryAbstractsLoadingUpdate(
    private val refresh: Boolean,
) {
    suspend operator fun invoke(state: LibraryState): LibraryState {
        return state.copy(
            libraryAbstracts = state.libraryAbstracts.toLoading(),
            refresh = refresh,
        )
    }
}
