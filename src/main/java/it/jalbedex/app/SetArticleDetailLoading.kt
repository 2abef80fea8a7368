/*
 * State reducer that returns a copy of the state with detail set to a fresh LazyData.Loading.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class SetArticleDetailLoading : suspend (JalbeDexState) -> JalbeDexState {

  override suspend fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(detail = LazyData.Loading())
  }
}
