/*
 * Returns a state copy whose detail is reset to Unit wrapped as data.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.toData
internal suspend fun openUpdateResetState(state: TheUpdateState): TheUpdateState = state.copy(detail = Unit.toData())
