/*
 * State reducer that, like SetArticleDetailLoading, puts a new LazyData.Loading into the detail
 * field.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class SetArticleDetailLoadingReset : suspend (JalbeDexState) -> JalbeDexState {

  override suspend fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(detail = LazyData.Loading())
  }
}
