/*
 * Fetches most-viewed abstracts by passing 15 to the use case, then wraps the returned list as a
 * PagedList.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

suspend fun mostViewed(model: DiscoverViewModel): PagedList<Abstract> =
    model.getMostViewedAbstractsUseCase(15).toPagedList(0, true)
