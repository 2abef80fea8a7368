package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Updates section. TheUpdate entries in recommended order; the first three filters keep
 * their defaults.
 */
internal suspend fun DiscoverViewModel.updateSection(): PagedList<TheUpdate> =
    getTheUpdatesUseCase(
        order = Order.Recommended,
        page = 0,
        pageSize = 1,
    )
