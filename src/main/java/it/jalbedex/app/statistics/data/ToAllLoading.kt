package it.jalbedex.app.statistics.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Puts every list except levels and sections into loading; statistics goes through toLoading
 * instead.
 */
internal fun StatisticsState.toAllLoading() =
    copy(
        statistics = statistics.toLoading(),
        categoriesSource = LazyData.Loading(),
        categories = LazyData.Loading(),
        user = LazyData.Loading(),
        skills = LazyData.Loading(),
        skillsSource = LazyData.Loading(),
    )
