/*
 * Holds audio fields embedded in a Room row and turns them back into domain objects.
 */
package it.jalbedex.app.data.datasource.database.content.audio

import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioError
import it.jalbedex.app.entity.audio.AudioInfo

data class AudioDatabaseEmbeddedEntity(
    val seconds: Int?,
    val url: String?,
    val audioError: String?,
) {
    /**
     * Null seconds yields null, whatever url or error text is stored; the error text goes to
     * AudioError.decode unchanged.
     */
    fun toAudio(): Audio? = seconds?.let {
            Audio(
                seconds = seconds,
                url = url,
                audioError = AudioError.decode(audioError),
            )
        }


    fun toAudioInfo(): AudioInfo? = seconds?.let {
        AudioInfo(
            seconds = seconds,
        )
    }
}
