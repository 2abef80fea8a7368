/*
 * Fetches the page of completed abstracts by delegating to the library view model when invoked.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

internal class CompletedAbstractsLoader(
    private val model: LibraryViewModel,
) {
    suspend operator fun invoke(): PagedList<Abstract> {
        return model.getCompletedAbstract()
    }
}
