/*
 * Puts a composable share card into library state, leaving the share Uri as it is.
 */
package it.jalbedex.app.library.data

import androidx.compose.runtime.Composable

internal class DrawCardQuoteToShareUpdate(
    private val shareCardContent: @Composable () -> Unit,
) {
    suspend operator fun invoke(state: LibraryState): LibraryState {
        return state.copy(shareCardContent = shareCardContent)
    }
}
