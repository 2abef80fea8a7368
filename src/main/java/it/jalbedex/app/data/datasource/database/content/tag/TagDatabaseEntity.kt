package it.jalbedex.app.data.datasource.database.content.tag

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.datasource.database.RoomTables
import it.jalbedex.app.entity.tag.Tag

/**
 * Room table keyed by the tag's id; abstracts reach it through their tag cross-refs.
 */
@Entity(tableName = RoomTables.TAG)
data class TagDatabaseEntity(
    @PrimaryKey val id: String,
    val name: String,
) {
    fun toTag(): Tag = Tag(
        id = id,
        name = name,
    )
}
