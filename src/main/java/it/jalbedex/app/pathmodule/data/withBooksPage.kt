package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Returns a new state where the path books are marked as loaded.
 *
 * @param snapshot The current snapshot of the `PathModuleState`.
 * @param booksPath The `PagedList<Abstract>` containing the successfully loaded books.
 * @return A modified `PathModuleState` with the updated path books page.
 */
fun PathModuleViewModel.withBooksPage(
    snapshot: PathModuleState,
    booksPath: PagedList<Abstract>,
) = snapshot.copy(
    booksPath = updateBooksWithPagedList(booksPath),
)
