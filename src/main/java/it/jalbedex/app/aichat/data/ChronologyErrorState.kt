/*
 * Builds a chat state copy whose chronology holds the given loading error.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData

fun chronologyErrorState(it: AiChatState, error: JalbeDexException) = it.copy(
    listChronology = LazyData.Error(error)
)
