package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Provides an emission block that sets [AiChatState.listChronology] to an Error state.
 *
 * @param error The encountered exception.
 * @return A transformation lambda that modifies the [AiChatState].
 */
internal fun chronologyDeleteError(error: JalbeDexException): suspend (AiChatState) -> AiChatState = {
    it.copy(
        listChronology =                        LazyData.Error(error),
    )
}
