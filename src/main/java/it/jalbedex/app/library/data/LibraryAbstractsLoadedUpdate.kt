/*
 * Builds the finished library state from four queries started elsewhere as deferred values plus an
 * already loaded offline list. Invoking it suspends until each query completes, awaiting them in
 * order, then ends the refresh by setting refresh to false. If any await throws, the exception
 * propagates and no new state is produced.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

import kotlinx.coroutines.Deferred

internal class LibraryAbstractsLoadedUpdate(
    private val libraryAbstracts: Deferred<PagedList<Abstract>>,
    private val continueWithAbstracts: Deferred<PagedList<Abstract>>,
    private val completedAbstracts: Deferred<PagedList<Abstract>>,
    private val likedAbstracts: Deferred<PagedList<Abstract>>,
    private val offlineAbstracts: List<AbstractDetail>,
) {
    suspend operator fun invoke(state: LibraryState): LibraryState {
        // Only the library list is wrapped with toData; the other three lists are stored as plain
        // paged lists.
        val libraryAbstracts = libraryAbstracts.await().toData()
        val continueWithAbstracts = continueWithAbstracts.await()
        val completedAbstracts = completedAbstracts.await()
        val likedAbstracts = likedAbstracts.await()
        return state.copy(
            libraryAbstracts = libraryAbstracts,
            refresh = false,
            continueWithAbstracts = continueWithAbstracts,
            completedAbstracts = completedAbstracts,
            likedAbstracts = likedAbstracts,
            offlineAbstracts = offlineAbstracts,
        )
    }
}
