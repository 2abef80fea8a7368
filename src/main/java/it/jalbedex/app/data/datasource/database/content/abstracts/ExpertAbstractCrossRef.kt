/*
 * Room join table that links abstracts to experts many-to-many, storing each link as one row
 * holding both ids.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDatabaseEntity

/**
 * The key on both ids keeps each abstract-expert pair unique. Deleting either parent row removes
 * its links through CASCADE, and each id column is indexed for lookups in both directions.
 */
@Entity(
    tableName = DatabaseTables.EXPERT_ABSTRACT_CROSS_REF, primaryKeys = ["abstractId", "expertId"],
    foreignKeys = [
        ForeignKey(
            entity = AbstractDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["abstractId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = ExpertDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["expertId"],
            onDelete = CASCADE
        ),
    ],
    indices = [
        Index(value = ["expertId"]),
        Index(value = ["abstractId"])
    ]
)
data class ExpertAbstractCrossRef(val abstractId: String, val expertId: String)
