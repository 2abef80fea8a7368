/*
 * Stores a page of concept and abstract pairs as the loaded shorts field of a new state copy.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.shorts.Concept

/**
 * The list is wrapped whole, so earlier pages are replaced rather than appended.
 */
internal fun LibraryState.libraryShortsLoadedState(
    newFavouritesShorts: PagedList<Pair<Concept, Abstract>>
): LibraryState =
    copy(libraryShorts = newFavouritesShorts.toData())
