/*
 * Supplies a lazy-list item that shows a full-width error row, with its retry button wired to the
 * given callback for reloading the next page of books.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.common.compose.error.ErrorItem

internal class PathModuleListErrorItem4(
    private val onBooksNextPageRetry: () -> Unit
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ErrorItem(modifier = Modifier.fillMaxWidth(), onBooksNextPageRetry)
    }
}
