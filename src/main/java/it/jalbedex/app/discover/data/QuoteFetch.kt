/*
 * Suspends until the view model's getQuoteUseCase call gives a quote, then returns it.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.quote.Quote

suspend fun quote(model: DiscoverViewModel): Quote =
    model.getQuoteUseCase()
