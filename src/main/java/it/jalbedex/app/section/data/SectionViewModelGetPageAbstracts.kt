package it.jalbedex.app.section.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal class SectionViewModelGetPageAbstracts(
    private val viewModel: SectionViewModel,
    private val abstracts: PagedList<Abstract>,
) {
    /**
     * The view model merges the page; firstPage becomes loaded, replacing any first-page
     * loading state.
     */
    suspend operator fun invoke(state: SectionState): SectionState =
        state.copy(abstracts = viewModel.updateAbstractsWithPagedList(abstracts), firstPage = Unit.toData())
}
