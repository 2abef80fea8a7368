/*
 * State reducer that stores the given list as lastAbstractUpdate, the baseline AbstractUpdateDiff
 * compares new updates against.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.AbstractUpdate

internal class SetLastAbstractUpdate(
    private val update: List<AbstractUpdate>
) : suspend (JalbeDexState) -> JalbeDexState {

  override suspend operator fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(lastAbstractUpdate = update)
  }
}
