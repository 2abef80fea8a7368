/*
 * Modifier that suspends until the deferred user resolves, then stores it as user data.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Deferred

internal fun userPathState(
    deferredUser: Deferred<User>,
): SyncStateModifier = {
    it.copy(user = deferredUser.await().toData())
}
