/*
 * Builds a state update that replaces the abstracts with the given list as a paged list, keeping
 * the completion flag from the previous data.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

internal fun updateAbstractLibrary(
    finalAbstracts: List<Abstract>,
    oldLibraryData: PagedList<Abstract>,
): suspend LibraryState.() -> LibraryState = {
    copy(
        libraryAbstracts = finalAbstracts
            .toPagedList(isCompleted = oldLibraryData.isCompleted)
            .toData(),
    )
}
