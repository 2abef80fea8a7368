package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Puts every section except levels and categories into loading; statistics goes through toLoading
 * instead.
 */
internal fun StatisticsState.toAllLoading() =
    copy(
        statistics = statistics.toLoading(),
        categoryFeedbacks = LazyData.Loading(),
        feedbacks = LazyData.Loading(),
        user = LazyData.Loading(),
        skillsInCategories = LazyData.Loading(),
        skillsInLevels = LazyData.Loading(),
    )
