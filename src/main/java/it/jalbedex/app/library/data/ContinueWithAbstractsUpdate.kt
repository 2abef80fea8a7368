/*
 * Replaces the library state's continue-with abstracts with a given list.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

internal class ContinueWithAbstractsUpdate(
    private val finalAbstracts: List<Abstract>,
    private val oldLibrary: PagedList<Abstract>
) {

    /**
     * Called with a LibraryState receiver, this returns a copy whose new paged list carries over
     * oldLibrary's isCompleted flag.
     */
    operator fun LibraryState.invoke(): LibraryState = copy(
        continueWithAbstracts = finalAbstracts.toPagedList(isCompleted = oldLibrary.isCompleted)
    )

}
