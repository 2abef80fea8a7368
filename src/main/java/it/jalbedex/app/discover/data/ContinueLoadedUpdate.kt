/*
 * Stores a page list fixed at construction as the continue-with section's data.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

class ContinueLoadedUpdate(
    private val continueWith: PagedList<Abstract>,
) {
    /**
     * Each call writes that same list, whatever continueWith held before.
     */
    operator fun invoke(state: DiscoverState) = state.copy(
        continueWith = continueWith.toData(),
    )
}
