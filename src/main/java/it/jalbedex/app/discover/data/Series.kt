/*
 * Fetches abstract series as a paged list by calling the model with 0.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.pagination.PagedList

suspend fun series(model: DiscoverViewModel): PagedList<AbstractSeries> =
    model.getSeries(0)
