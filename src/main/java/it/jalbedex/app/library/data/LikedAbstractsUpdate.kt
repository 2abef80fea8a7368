/*
 * Replaces the library state's liked abstracts with a given list.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

internal class LikedAbstractsUpdate(
    private val finalAbstracts: List<Abstract>,
    private val oldLibrary: PagedList<Abstract>
) {

    /**
     * Called with a LibraryState receiver, this returns a copy in which the new paged list
     * inherits isCompleted from oldLibrary.
     */
    operator fun LibraryState.invoke(): LibraryState = copy(
        likedAbstracts = finalAbstracts.toPagedList(isCompleted = oldLibrary.isCompleted)
    )

}
