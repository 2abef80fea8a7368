package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Resets noteSave to LazyData.unit(), so an earlier save error does not outlive new data.
 */
internal fun setNoteData(
    state: MediaReadState,
    data: LazyData<MediaReadData>,
): MediaReadState = state.copy(
    data = data,
    noteSave = LazyData.unit(),
)
