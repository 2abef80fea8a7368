/*
 * Immutable state: loadable parts are LazyData defaulting to Empty; lastAbstractUpdate defaults to
 * an empty list.
 */
package it.jalbedex.app.core.series.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

data class SeriesState(
    val data: LazyData<SeriesData> = LazyData.Empty,
    val booksSeries: LazyData<List<Abstract>> = LazyData.Empty,
    val abstractUpdated: LazyData<Abstract> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = emptyList()
) {
    companion object {
        /**
         * Fills only data, via toData on a mock SeriesData; the other fields keep their empty
         * defaults.
         */
        fun mock() = SeriesState(data = SeriesData.mock().toData())
    }
}
