/*
 * Swaps in new page data and keeps every other state field.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun MediaReadState.withPageData(
    data: LazyData<MediaReadData>
): MediaReadState = copy(data = data)
