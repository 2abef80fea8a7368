/*
 * Toggles a concept's favourite status: an existing favourite is deleted, otherwise it is saved,
 * keyed by its book id (empty if null) and id (0 if null). The concept is then emitted as a daily
 * or a book short, chosen by whether the current-or-previous short item is a daily one, and the
 * matching removed or saved event is logged.
 */
package it.jalbedex.app.shorts.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.ShortItem

internal suspend fun ShortViewModel.onSendFavouriteShortBody(concept: Concept?, index: Int) {
    // A null concept is ignored: nothing is stored, emitted or logged.
    if (concept == null) {
        return
    }
    val providerList = arrayOf(EAnalyticsProvider.ALL)
    if (concept.isFav) {
        deleteFavouriteShortsUseCase(concept.bookId.orEmpty(), concept.id ?: 0)
        if (state.shortItem?.currentOrPrevious() !is ShortItem.DailyShortItem) {
            logAnalyticsEventUseCase(AnalyticsEvent.BookShortRemoved, *providerList)
            emitBookShort(concept, index, false)
            return
        }
        emitDailyShort(concept, index, false)
        logAnalyticsEventUseCase(AnalyticsEvent.DailyShortRemoved, *providerList)
        return
    }
    saveFavouriteShortsUseCase(concept.bookId.orEmpty(), concept.id ?: 0)
    if (state.shortItem?.currentOrPrevious() !is ShortItem.DailyShortItem) {
        emitBookShort(concept, index, true)
        logAnalyticsEventUseCase(AnalyticsEvent.BookShortSaved, *providerList)
        return
    }
    emitDailyShort(concept, index, true)
    logAnalyticsEventUseCase(AnalyticsEvent.DailyShortSaved, *providerList)
}
