package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SaveNoteLoadingFirst {
    /**
     * Only loadMediaState changes; copy keeps every other field.
     */
    suspend operator fun invoke(
        s: MediaReadState
    ) = s.copy(
        loadMediaState = LazyData.Loading()
    )
}
