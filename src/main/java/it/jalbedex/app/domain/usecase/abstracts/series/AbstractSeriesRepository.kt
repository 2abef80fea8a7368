/*
 * Declares the suspending data source for abstract series that the three series use cases call.
 * Every lookup takes the content language they resolve as its first argument.
 */
package it.jalbedex.app.domain.usecase.abstracts.series

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder
import it.jalbedex.app.entity.pagination.PagedList

interface AbstractSeriesRepository {
    suspend fun get(contentLanguage: ContentLanguage, order: AbstractSeriesOrder, page: Int, pageItemsCount: Int): PagedList<AbstractSeries>
    suspend fun getDetail(contentLanguage: ContentLanguage, seriesId: String): AbstractSeriesDetail
    /**
     * Finds a series by slug instead of by id, and returns the same detail type as getDetail.
     */
    suspend fun getSeriesBySlug(contentLanguage: ContentLanguage, slug: String): AbstractSeriesDetail
}
