/*
 * Builds the same copy as setFeedbackData1, where only data changes and the other fields carry
 * over.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun setFeedbackData2(
    state: MediaReadState,
    data: LazyData<MediaReadData>,
): MediaReadState = state.copy(data = data)
