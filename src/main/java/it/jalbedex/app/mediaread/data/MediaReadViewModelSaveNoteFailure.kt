package it.jalbedex.app.mediaread.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Only noteSave takes the mapped error; data and other fields are unchanged.
 */
internal suspend fun saveNoteFailure(
    state: MediaReadState,
    e: Throwable,
    errorMapper: ErrorMapper,
): MediaReadState = state.copy(
    noteSave = LazyData.Error(errorMapper.map(e)),
)
