/*
 * Returns a state copy whose detail holds the throwable converted via the mapper; other fields
 * stay unchanged.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

internal suspend fun openUpdateErrorState(state: TheUpdateState, e: Throwable, mapper: ErrorMapper): TheUpdateState = state.copy(detail = e.toError(mapper))
