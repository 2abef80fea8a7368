/*
 * State transform that converts the given abstract with toData and stores it as libraryAbstract in
 * a copy of the state.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData

internal class AddToLibraryAbstractUpdate(
    private val abstractItem: Abstract,
) : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(libraryAbstract = abstractItem.toData())
    }
}
