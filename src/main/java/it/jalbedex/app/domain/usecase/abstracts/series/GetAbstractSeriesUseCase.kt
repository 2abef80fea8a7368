/*
 * Resolves the content language, then asks AbstractSeriesRepository for one ordered page of
 * series.
 */
package it.jalbedex.app.domain.usecase.abstracts.series

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetAbstractSeriesUseCase @Inject constructor(
    private val repository: AbstractSeriesRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(order: AbstractSeriesOrder, page: Int, pageItemsCount: Int): PagedList<AbstractSeries> {
        val contentLanguage = getContentLanguageUseCase()
        // Order, page and pageItemsCount pass through unchanged with no range check, so the
        // repository decides what a zero count or an out-of-range page returns.
        return repository.get(contentLanguage, order, page, pageItemsCount)
    }
}
