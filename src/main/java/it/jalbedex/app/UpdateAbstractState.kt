/*
 * Action that stores an updated copy of an abstract in JalbeDexState.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

internal data class UpdateAbstractState(
    val abstractToUpdate: Abstract,
    val abstractUpdate: AbstractUpdate
) : Action {
    /**
     * The library flag is negated before applyUpdate, so an update carrying library true is
     * applied as false; the previous update result is reset to Empty.
     */
    override suspend fun invoke(old: JalbeDexState) = old.copy(
        abstractToUpdate = abstractToUpdate.applyUpdate(
            abstractUpdate.copy(
                library = !abstractUpdate.library
            )
        ).toData(),
        abstractUpdateResult = LazyData.Empty
    )
}
