/*
 * Implements the series repository by calling the series API and turning its responses into domain
 * entities. Every request runs inside apiErrorInterceptor.execute, tagged with a RequestExtra.
 * Each mapped result then goes through nullToError before it is returned. get pages through the
 * series list, while getDetail and getSeriesBySlug load one series by id or by slug.
 */
package it.jalbedex.app.data.repository.abstracts.series

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.series.network.AbstractsSeriesApi
import it.jalbedex.app.data.repository.abstracts.series.network.request.SeriesSearchRequest
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.series.AbstractSeriesRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import javax.inject.Inject

class AbstractSeriesRepositoryImpl @Inject constructor(
    private val api: AbstractsSeriesApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
) : AbstractSeriesRepository {

    override suspend fun get(
        contentLanguage: ContentLanguage,
        order: AbstractSeriesOrder,
        page: Int,
        pageItemsCount: Int
    ): PagedList<AbstractSeries> {
        val response = apiErrorInterceptor.execute(RequestExtra.Series) {
            api.searchSeries(
                contentLanguage = contentLanguage.code,
                request = SeriesSearchRequest.build(
                    order = order,
                    limit = pageItemsCount,
                    offset = (page * pageItemsCount)
                )
            )
        }
        // A null result from toAbstractSeries is handed to nullToError instead of being returned
        // as null.
        val list = response
            .toAbstractSeries()
            .nullToError()

        // The list is marked complete when the server sent fewer raw series than requested, for
        // example 12 of 20; a null series list counts as 0.
        return list.toPagedList(
            page = page,
            isCompleted = (response.series?.size ?: 0) < pageItemsCount
        )
    }

    override suspend fun getDetail(
        contentLanguage: ContentLanguage,
        seriesId: String
    ): AbstractSeriesDetail {
        val response = apiErrorInterceptor.execute(RequestExtra.SeriesDetail) {
            api.getSeriesDetail(
                contentLanguage = contentLanguage.code,
                seriesId = seriesId
            )
        }

        return response
            .toAbstractSeriesDetail()
            .nullToError()
    }

    override suspend fun getSeriesBySlug(
        contentLanguage: ContentLanguage,
        slug: String
    ): AbstractSeriesDetail {
        // Uses the same SeriesDetail tag as the id lookup, so both lookups are tagged alike for
        // the interceptor.
        val response = apiErrorInterceptor.execute(RequestExtra.SeriesDetail) {
            api.getSeriesBySlug(
                language = contentLanguage.code,
                slug = slug
            )
        }

        return response
            .toAbstractSeriesDetail()
            .nullToError()
    }
}
