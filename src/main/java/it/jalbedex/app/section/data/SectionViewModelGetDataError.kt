/*
 * Reducer that turns a failure into the section's error data, mapped through the view model's
 * error mapper.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.data.error.toError

internal class SectionViewModelGetDataError(private val throwable: Throwable, private val viewModel: SectionViewModel) {

    suspend operator fun invoke(state: SectionState): SectionState =
        state.copy(data = throwable.toError(errorMapper = viewModel.errorMapper))
}
