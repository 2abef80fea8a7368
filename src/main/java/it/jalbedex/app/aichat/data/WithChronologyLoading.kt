/*
 * Copies the state with the chronology marked as loading and the loading flag raised.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.entity.datatype.LazyData

private fun AiChatState.withChronologyLoading() = copy(
    isChronologyLoading = true,
    chronology = LazyData.Loading(),
)
