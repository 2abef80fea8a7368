/*
 * Stores the daily shorts, plus items that MapperShort builds from those shorts and the abstracts'
 * item list; both values are wrapped as data.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.repository.shorts.utils.MapperShort
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.shorts.DailyShorts

fun DiscoverState.withShorts(
    shorts: DailyShorts,
    abstracts: PagedList<Abstract>,
): DiscoverState {
    return copy(
        dailyShorts = shorts.toData(),
        abstractsDailyShorts = MapperShort.createShortItem(shorts, abstracts.data).toData()
    )
}
