package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData

/**
 * ViewModel method which stores the given error in the reset state
 *
 * @property error [JalbeDexException]
 */
internal class SearchViewModelTheUpdateError(private val error: JalbeDexException) {
    /**
     * Only reset is replaced; all other fields keep the values of the given state.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(
        theUpdateDetail = LazyData.Error(error)
    )
}
