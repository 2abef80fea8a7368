package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SaveNoteLoadingFirst {
    /**
     * Only noteSave changes; copy keeps every other field.
     */
    suspend operator fun invoke(
        s: MediaReadState
    ) = s.copy(
        noteSave = LazyData.Loading()
    )
}
