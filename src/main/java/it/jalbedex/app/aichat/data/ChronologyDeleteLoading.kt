package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Transition block to set the [AiChatState.listChronology] to Loading state
 * during deletion.
 */
internal val chronologyDeleteLoading: suspend (AiChatState) -> AiChatState = {
    it.copy(
        listChronology =                        LazyData.Loading(),
    )
}
