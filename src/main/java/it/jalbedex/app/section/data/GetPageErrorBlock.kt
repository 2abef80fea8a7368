package it.jalbedex.app.section.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

internal class GetPageErrorBlock(

    private val page: Int,

    private val throwable: Throwable,

    private val viewModel: SectionViewModel
) {

    suspend operator fun invoke(state: SectionState): SectionState {
        // Page 0 errors go to the first page and clear abstracts. Later pages attach the error to the
        // held abstracts and leave articles unchanged.
        return if (page == 0) {
            state.copy(
                abstracts = LazyData.Empty,
                firstPage = throwable.toError(viewModel.errorMapper)
            )
        } else {
            state.copy(
                abstracts = state.abstracts.toError(
                    errorMapper = viewModel.errorMapper,
                    error = throwable)
            )
        }
    }
}
