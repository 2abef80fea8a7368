/*
 * State reducer that returns a copy of the state with detail set to a new LazyData.Loading and
 * other fields unchanged.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class SetAbstractDetailLoading : suspend (JalbeDexState) -> JalbeDexState {

  override suspend operator fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(
        detail = LazyData.Loading()
    )
  }
}
