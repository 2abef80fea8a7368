/*
 * Compares the abstract updates last stored in the view model's state with a new list and returns
 * the difference from AbstractUpdate.getDiff.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class AbstractUpdateDiff(
    private val model: JalbeDexViewModel,
    private val update: List<AbstractUpdate>
) : () -> List<AbstractUpdate> {

  override operator fun invoke(): List<AbstractUpdate> {
    return AbstractUpdate.getDiff(
        model.state.lastAbstractUpdate,
        update
    )
  }
}
