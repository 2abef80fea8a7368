/*
 * Sets the share Uri in state and clears any pending share card.
 */
package it.jalbedex.app.library.data

import android.net.Uri

internal class BitmapShareUpdate(
    private val uri: Uri,
) {
    suspend operator fun invoke(state: LibraryState): LibraryState {
        return state.copy(shareUri = uri, shareCardContent = null)
    }
}
