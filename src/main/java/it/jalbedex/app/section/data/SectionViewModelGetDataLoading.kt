/*
 * Reducer that sets the section data to loading and leaves every other field unchanged.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SectionViewModelGetDataLoading {

    suspend operator fun invoke(state: SectionState): SectionState = state.copy(data = LazyData.Loading())
}
