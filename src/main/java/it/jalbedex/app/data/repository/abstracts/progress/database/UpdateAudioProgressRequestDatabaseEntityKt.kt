/*
 * Maps an audio progress network request to its Room entity, copying abstractId, seconds and
 * eventTime unchanged; this is the inverse of toUpdateAudioProgressRequest.
 */
@file:JvmName("UpdateAudioProgressRequestDatabaseEntityKt")

package it.jalbedex.app.data.repository.abstracts.progress.database

import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractAudioProgressRequest

fun AbstractAudioProgressRequest.toDatabaseEntity(): UpdateAudioProgressRequestDatabaseEntity {
    return UpdateAudioProgressRequestDatabaseEntity(
        abstractId = this.abstractId,
        seconds = this.seconds,
        eventTime = this.eventTime,
    )
}
