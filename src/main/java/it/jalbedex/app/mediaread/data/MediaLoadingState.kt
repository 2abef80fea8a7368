/*
 * Returns a copy of the read state whose data is marked loading.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

suspend fun MediaReadState.mediaLoadingState(): MediaReadState {
    return copy(
        data = LazyData.Loading(),
    )
}
