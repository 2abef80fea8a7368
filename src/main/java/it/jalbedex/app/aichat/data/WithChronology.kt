/*
 * Returns a copy of the chat state holding the given chronology as loaded data.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.aiChat.Chronology
import it.jalbedex.app.entity.datatype.LazyData

private fun AiChatState.withChronology(chronology: List<Chronology>) = copy(
    chronology = LazyData.Data(chronology),
)
