/*
 * Replaces only the sections field of the state with the given error.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.datatype.LazyData

suspend fun sectionsStatisticsUpdate(state: StatisticsState, sections: LazyData.Error<Unit>): StatisticsState = state.copy(
    sections = sections,
)
