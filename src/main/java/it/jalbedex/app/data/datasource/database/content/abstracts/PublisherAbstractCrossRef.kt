/*
 * Room join table that links abstracts to publishers many-to-many, with one row holding both ids
 * for each link.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDatabaseEntity

/**
 * The abstractId and publisherId pair is the primary key, so the same link cannot be stored twice.
 * Removing the abstract or the publisher cascades to these rows. Both columns are indexed for
 * joins from either side.
 */
@Entity(
    tableName = DatabaseTables.PUBLISHER_ABSTRACT_CROSS_REF,
    primaryKeys = ["abstractId", "publisherId"],
    foreignKeys = [
        ForeignKey(
            entity = AbstractDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["abstractId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = PublisherDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["publisherId"],
            onDelete = CASCADE
        )
    ],
    indices = [
        Index(value = ["abstractId"]),
        Index(value = ["publisherId"])
    ]
)
data class PublisherAbstractCrossRef(val abstractId: String, val publisherId: String)
