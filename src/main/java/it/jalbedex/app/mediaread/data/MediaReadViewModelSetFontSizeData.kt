/*
 * Returns the state with the new data value, and noteSave is not reset here.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun setFontSizeData(
    state: MediaReadState,
    data: LazyData<MediaReadData>,
): MediaReadState = state.copy(data = data)
