/*
 * Stores the loaded series page as data in a copy of the state.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal fun seriesNextPageLoaded(
    state: DiscoverState,
    series: PagedList<AbstractSeries>
): DiscoverState {
    return with(state) {
        // Here series is the parameter, which shadows the state's own series property.
        copy(series = series.toData())
    }
}
