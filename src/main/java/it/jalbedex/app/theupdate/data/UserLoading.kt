package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Return state as user is loading.
 */
internal fun userLoading(state: TheUpdateState): TheUpdateState = state.copy(user = LazyData.Loading())
