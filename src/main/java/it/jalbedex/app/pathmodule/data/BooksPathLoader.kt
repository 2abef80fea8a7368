/*
 * Loads the first page, number zero, of other books for the path and module ids that model
 * reports, by delegating to model.getBooksOthers.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

class BooksPathLoader(
    private val model: PathModuleViewModel
) {

    suspend operator fun invoke(): PagedList<Abstract> {
        return model.getBooksOthers(
            pageNumber = 0,
            idPath = model.idPath(),
            idModule = model.idModule()
        )
    }

}
