/*
 * Inverse of toReadProgress, copying current and total from a ReadProgress; annotated as visible
 * for testing.
 */
@file:JvmName("ReadProgressDatabaseEmbeddedEntityKt")

package it.jalbedex.app.data.datasource.database.content.progress

import androidx.annotation.VisibleForTesting
import it.jalbedex.app.entity.progress.ReadProgress

@VisibleForTesting
fun ReadProgress.toDatabaseEmbeddedEntity() = ReadProgressDatabaseEmbeddedEntity(
    current = current,
    total = total
)
