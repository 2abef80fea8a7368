/*
 * Room join table that links abstracts to tags many-to-many, storing each link as one row with
 * both ids.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import it.jalbedex.app.data.datasource.database.content.tag.TagDatabaseEntity

/**
 * The composite key stops duplicate abstract-tag pairs. Deleting either parent deletes its link
 * rows by CASCADE, and both id columns carry an index.
 */
@Entity(
    tableName = DatabaseTables.TAG_ABSTRACT_CROSS_REF,
    primaryKeys = ["abstractId", "tagId"],
    foreignKeys = [
        ForeignKey(
            entity = AbstractDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["abstractId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = TagDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["tagId"],
            onDelete = CASCADE
        )
    ],
    indices = [
        Index(value = ["abstractId"]),
        Index(value = ["tagId"])
    ]
)
data class TagAbstractCrossRef(val abstractId: String, val tagId: String)
