/*
 * Turns a CurrentProgress into its embedded Room form, storing source by enum name so parseSource
 * can read it back with valueOf; annotated for testing.
 */
@file:JvmName("CurrentProgressDatabaseEmbeddedEntityKt")

package it.jalbedex.app.data.datasource.database.content.progress

import androidx.annotation.VisibleForTesting
import it.jalbedex.app.entity.progress.CurrentProgress

@VisibleForTesting
fun CurrentProgress.toDatabaseEmbeddedEntity() =
    CurrentProgressDatabaseEmbeddedEntity(
        completed = this.completed,
        everCompleted = this.everCompleted,
        firstCompleted = this.firstCompleted,
        value = this.value,
        source = this.source.name,
        xpXBook = this.xpXBook
    )
