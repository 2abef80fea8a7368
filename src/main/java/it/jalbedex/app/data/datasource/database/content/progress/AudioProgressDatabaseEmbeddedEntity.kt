/*
 * Current and total audio positions embedded in a Room row, mapped one-to-one into AudioProgress.
 */
package it.jalbedex.app.data.datasource.database.content.progress

import it.jalbedex.app.entity.progress.AudioProgress

data class AudioProgressDatabaseEmbeddedEntity(
    val current: Int,
    val total: Int
) {
    fun toAudioProgress() = AudioProgress(
        current = current,
        total = total
    )
}
