/*
 * Immutable screen state: only mediaArg is required, media starts as LazyData.Empty and every flag
 * starts false.
 */
package it.jalbedex.app.core.media_audio.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg

data class MediaAudioState(
    val mediaArg: MediaArg,
    val media: LazyData<Media> = LazyData.Empty,
    val speedPanel: Boolean = false,
    val audioCompleted: Boolean = false,
    val isFromDetailPage: Boolean = false
) {
    companion object {
        /**
         * Builds a preview value: an Abstract argument with id "1" and mock abstract media wrapped
         * by toData.
         */
        fun mock() = MediaAudioState(mediaArg = MediaArg.Abstract(abstractId = "1"), media = Media.AbstractMedia.mock().toData())
    }
}
