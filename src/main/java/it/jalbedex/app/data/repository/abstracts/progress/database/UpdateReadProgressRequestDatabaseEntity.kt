/*
 * Room row for one stored read progress request. It is keyed by abstractId, so the table holds at
 * most one chapter entry per abstract, and toUpdateReadProgressRequest rebuilds the network
 * request field for field.
 */
package it.jalbedex.app.data.repository.abstracts.progress.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractReadProgressRequest

@Entity(tableName = "update_read_progress_requests")
data class UpdateReadProgressRequestDatabaseEntity(
    @PrimaryKey val abstractId: String,
    val chapter: Int,
    val eventTime: String,
) {
    fun toUpdateReadProgressRequest(): AbstractReadProgressRequest {
        return AbstractReadProgressRequest(
            abstractId = abstractId,
            chapter = chapter,
            eventTime = eventTime,
        )
    }
}
