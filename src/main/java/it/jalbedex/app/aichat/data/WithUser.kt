/*
 * Copies the state with the given user wrapped as loaded data.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

internal fun AiChatState.withUser(user: User) = copy(
    user = user.toData(),
)
