package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Transition block to set the [AiChatState.listChronology] to an empty list
 * after successful deletion.
 */
internal val chronologyDeleteEmpty: suspend (AiChatState) -> AiChatState = {
    it.copy(
        listChronology =                        LazyData.Data(emptyList()),
    )
}
