/*
 * Builds the embedded audio columns from domain objects, the reverse of the converters on
 * AudioDatabaseEmbeddedEntity.
 */
@file:JvmName("AudioDatabaseEmbeddedEntityKt")

package it.jalbedex.app.data.datasource.database.content.audio

import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioInfo

fun Audio.toDatabaseEmbeddedEntity(): AudioDatabaseEmbeddedEntity {
    return AudioDatabaseEmbeddedEntity(
        seconds = seconds,
        url = url,
        audioError = audioError?.encode(),
    )
}

/**
 * AudioInfo has only seconds, so url and error are stored as null, and reading the row back gives
 * an Audio with a null url.
 */
fun AudioInfo.toDatabaseEmbeddedEntity(): AudioDatabaseEmbeddedEntity {
    return AudioDatabaseEmbeddedEntity(
        seconds = seconds,
        url = null,
        audioError = null,
    )
}
