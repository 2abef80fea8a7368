/*
 * Room row holding a saved version; the caller supplies the key rather than Room generating it.
 */
package it.jalbedex.app.data.repository.update.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "update_last_request")
data class LastUpdateRequestDatabaseEntity(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val version: Int,
)
