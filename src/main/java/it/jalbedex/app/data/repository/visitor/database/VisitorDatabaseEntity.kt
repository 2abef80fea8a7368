package it.jalbedex.app.data.repository.visitor.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The visitor id of this device, the one row of the visitor table.
 */
@Entity(tableName = "visitor")
data class VisitorDatabaseEntity(
    @PrimaryKey val id: String,
)
