/*
 * Wraps ExpertData in LazyData, which defaults to Empty, while mock wraps ExpertData.mock()
 * through toData.
 */
package it.jalbedex.app.expert.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

data class ExpertState(
    val data: LazyData<ExpertData> = LazyData.Empty
) {

    companion object {
        fun mock() = ExpertState(
            data = ExpertData.mock().toData()
        )
    }
}
