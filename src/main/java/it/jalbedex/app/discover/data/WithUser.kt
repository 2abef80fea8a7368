/*
 * Wraps the given user as data and stores it, leaving other fields unchanged.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

fun DiscoverState.withUser(
    user: User,
): DiscoverState {
    return copy(
        user = user.toData()
    )
}
