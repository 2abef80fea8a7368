package it.jalbedex.app.theupdate.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

/**
 * Return state as user has been loaded.
 */
internal fun userLoaded(
    state: TheUpdateState,
    user: User
): TheUpdateState = state.copy(user = user.toData())
