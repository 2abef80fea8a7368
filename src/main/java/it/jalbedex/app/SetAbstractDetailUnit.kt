/*
 * State reducer that returns a copy of the state whose detail is LazyData.unit(), keeping the
 * other fields.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class SetAbstractDetailUnit : suspend (JalbeDexState) -> JalbeDexState {

  override suspend operator fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(
        detail = LazyData.unit()
    )
  }
}
