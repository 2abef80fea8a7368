/*
 * For a retry, resets detail to Unit data and leaves other fields unchanged.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.toData
internal suspend fun retryDetailResetState(state: TheUpdateState): TheUpdateState = state.copy(detail = Unit.toData())
