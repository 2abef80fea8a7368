/*
 * Builds the library state that follows a fetched page of abstracts, replacing only the abstracts
 * field.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * The whole paged list is wrapped as loaded data, so nothing is merged with earlier pages here.
 */
internal fun LibraryState.libraryAbstractsLoadedState(
    newLibraryAbstracts: PagedList<Abstract>
): LibraryState =
    copy(
        libraryAbstracts = newLibraryAbstracts.toData(),
    )
