/*
 * Room row for the experts table, keyed by id, with a mapper to the Expert domain model that
 * copies all five fields unchanged.
 */
package it.jalbedex.app.data.datasource.database.content.expert

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.expert.Expert

@Entity(tableName = "experts")
data class ExpertDatabaseEntity(
    @PrimaryKey
    val id: String,
    val firstName: String,
    val lastName: String,
    @ColumnInfo(defaultValue = "")
    val description: String,
    @ColumnInfo(defaultValue = "")
    val image: String
) {
    fun toExpert() =
        Expert(
            id = this.id,
            firstName = this.firstName,
            lastName = this.lastName,
            image = this.image,
            description = this.description
        )
}
