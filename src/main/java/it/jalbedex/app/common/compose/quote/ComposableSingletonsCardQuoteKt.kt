/*
 * Holds one stored composable lambda that draws CardQuote with fixed placeholder text.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.runtime.Composable

object `ComposableSingletons$CardQuoteKt` {
    internal val lambda_1: @Composable () -> Unit = {
        CardQuote("Quote", "Author", false)
    }
}
