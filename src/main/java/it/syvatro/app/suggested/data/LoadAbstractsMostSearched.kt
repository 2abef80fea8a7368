/*
 * Fetches page zero of the most searched abstracts, emitting no state itself.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

internal suspend fun SuggestedViewModel.loadAbstractsMostSearched(): PagedList<Abstract> = getAbstractsMostSearched(0)
