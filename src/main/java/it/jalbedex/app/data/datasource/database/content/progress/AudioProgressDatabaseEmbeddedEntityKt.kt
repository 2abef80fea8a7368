/*
 * Inverse of toAudioProgress: copies current and total from an AudioProgress into its embedded
 * Room form, annotated for testing.
 */
@file:JvmName("AudioProgressDatabaseEmbeddedEntityKt")

package it.jalbedex.app.data.datasource.database.content.progress

import androidx.annotation.VisibleForTesting
import it.jalbedex.app.entity.progress.AudioProgress

@VisibleForTesting
fun AudioProgress.toDatabaseEmbeddedEntity() = AudioProgressDatabaseEmbeddedEntity(
    current = current,
    total = total
)
