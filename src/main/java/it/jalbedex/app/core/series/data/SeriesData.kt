/*
 * Pairs an abstract series detail with a user in one immutable value.
 */
package it.jalbedex.app.core.series.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail

data class SeriesData(
    val series: AbstractSeriesDetail,
    val user: User,
) {
    companion object {
        /**
         * Builds a sample from the mock factories of both wrapped types.
         */
        fun mock(): SeriesData {
            return SeriesData(AbstractSeriesDetail.mock(), User.mock())
        }
    }
}
