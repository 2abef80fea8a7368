/*
 * Stores the given quote and sets feedbackUpdated, which withoutSnackBar later clears.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.quote.Quote

fun DiscoverState.withFeedbackRemoved(
    quote: Quote,
): DiscoverState {
    return copy(
        quote = quote,
        feedbackUpdated = true
    )
}
