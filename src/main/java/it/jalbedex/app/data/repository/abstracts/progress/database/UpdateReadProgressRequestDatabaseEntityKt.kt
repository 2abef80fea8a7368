/*
 * Maps a read progress network request to its Room entity, copying abstractId, chapter and
 * eventTime unchanged; this is the inverse of toUpdateReadProgressRequest.
 */
@file:JvmName("UpdateReadProgressRequestDatabaseEntityKt")

package it.jalbedex.app.data.repository.abstracts.progress.database

import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractReadProgressRequest

fun AbstractReadProgressRequest.toDatabaseEntity(): UpdateReadProgressRequestDatabaseEntity {
    return UpdateReadProgressRequestDatabaseEntity(
        abstractId = this.abstractId,
        chapter = this.chapter,
        eventTime = this.eventTime,
    )
}
