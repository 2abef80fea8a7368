/*
 * Copies the state with the given most-searched abstracts converted by toData, leaving every other
 * field unchanged.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData

internal fun withMostSearched(
    state: SuggestedState,
    mostSearchedAbstract: List<Abstract>
) = state.copy(mostSearchedAbstract = mostSearchedAbstract.toData())
