package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Retry resets only the selected detail to LazyData.unit(), keeping other fields.
 */
internal suspend fun retryDetailResetState(state: TheUpdateState): TheUpdateState = state.copy(updateSelectedDetail = LazyData.unit())
