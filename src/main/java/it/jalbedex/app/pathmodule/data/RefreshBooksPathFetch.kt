/*
 * Fetches page 0 of the other books for the current path and module.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

internal suspend fun PathModuleViewModel.refreshBooksPathFetch(): PagedList<Abstract> =
    getBooksOthers(0, idPath(), idModule())
