/*
 * Holds one composable lambda that draws CardQuoteLibrary for Quote.mock() with an empty callback.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.quote.Quote

object `ComposableSingletons$CardQuoteLibraryKt` {
    internal val lambda_1: @Composable () -> Unit = {
        val quote = Quote.mock()
        CardQuoteLibrary(quote) { }
    }
}
