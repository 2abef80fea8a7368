package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Return state as opening update.
 */
internal fun openUpdateLoading(state: TheUpdateState): TheUpdateState = state.copy(detail = LazyData.Loading())
