package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.toData

/**
 * ViewModel method which sets the reset state to a loaded unit value
 * and then runs the freemium navigation
 *
 * @property viewModel [SearchViewModel]
 */
internal class SearchViewModelTheUpdateDetail(
    private val viewModel: SearchViewModel
) {
    /**
     * The reset state is emitted first, so it is already loaded when the freemium navigation runs.
     */
    suspend operator fun invoke() {
        viewModel.emit {
            copy(theUpdateDetail = Unit.toData()) }

        viewModel.freemiumNavigationManagerUseCase()
    }
}
