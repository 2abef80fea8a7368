package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Provides an emission block that updates the list after removing an item.
 *
 * @param updatedList The resulting filtered list of chronology items.
 * @return A transformation lambda that modifies the [AiChatState].
 */
internal fun chronologyItemRemoved(updatedList: List<Chronology>): suspend (AiChatState) -> AiChatState = {
    it.copy(
        listChronology =                        LazyData.Data(updatedList),
    )
}
