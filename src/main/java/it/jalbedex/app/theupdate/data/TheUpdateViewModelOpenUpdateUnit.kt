package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Replaces only the selected detail with LazyData.unit(); every other field is kept.
 */
internal suspend fun openUpdateResetState(state: TheUpdateState): TheUpdateState = state.copy(updateSelectedDetail = LazyData.unit())
