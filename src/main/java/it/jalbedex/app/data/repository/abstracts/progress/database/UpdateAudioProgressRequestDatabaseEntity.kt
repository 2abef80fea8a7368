/*
 * Room row for one stored audio progress request. It is keyed by abstractId, so the table holds at
 * most one entry per abstract, and toUpdateAudioProgressRequest rebuilds the network request field
 * for field.
 */
package it.jalbedex.app.data.repository.abstracts.progress.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractAudioProgressRequest

@Entity(tableName = "update_audio_progress_requests")
data class UpdateAudioProgressRequestDatabaseEntity(
    @PrimaryKey val abstractId: String,
    val seconds: Int,
    val eventTime: String,
) {
    fun toUpdateAudioProgressRequest(): AbstractAudioProgressRequest {
        return AbstractAudioProgressRequest(
            abstractId = abstractId,
            seconds = seconds,
            eventTime = eventTime,
        )
    }
}
