/*
 * Fetches the continue-with abstracts list from the model, passing 0.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

suspend fun continueWith(model: DiscoverViewModel): PagedList<Abstract> =
    model.getContinueWithAbstracts(0)
