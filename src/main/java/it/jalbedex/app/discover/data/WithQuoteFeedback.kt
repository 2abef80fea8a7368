/*
 * Stores the updated quote and sets feedbackUpdated until withoutSnackBar clears it.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.quote.Quote

fun DiscoverState.withQuoteFeedback(
    quote: Quote,
): DiscoverState {
    return copy(
        quote = quote,
        feedbackUpdated = true
    )
}
