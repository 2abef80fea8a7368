/*
 * Maps an Expert back into its Room row field for field, the inverse of
 * ExpertDatabaseEntity.toExpert; annotated as visible for testing.
 */
@file:JvmName("ExpertDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.expert

import androidx.annotation.VisibleForTesting
import it.jalbedex.app.entity.expert.Expert

@VisibleForTesting
fun Expert.toDatabaseEntity(): ExpertDatabaseEntity =
    ExpertDatabaseEntity(
        id = this.id,
        firstName = this.firstName,
        lastName = this.lastName,
        image = this.image,
        description = this.description
    )
