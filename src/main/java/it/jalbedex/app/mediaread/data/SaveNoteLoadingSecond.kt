/*
 * Returns a copy of the state with noteSave set to LazyData.Loading.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SaveNoteLoadingSecond {
    suspend operator fun invoke(
        s: MediaReadState
    ) = s.copy(
        noteSave = LazyData.Loading()
    )
}
