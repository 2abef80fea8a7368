/*
 * State reducer that sets detail to LazyData.unit() in a copy of the given state.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class SetArticleDetailUnit : suspend (JalbeDexState) -> JalbeDexState {

  override suspend fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(detail = LazyData.unit())
  }
}
