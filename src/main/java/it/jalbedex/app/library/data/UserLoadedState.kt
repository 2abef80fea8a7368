/*
 * Sets the user field to loaded data holding the given user, in a copy.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

internal fun LibraryState.userLoadedState(user: User): LibraryState = copy(user = user.toData())
