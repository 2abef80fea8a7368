/*
 * Room join table that links abstracts to authors many-to-many, storing each link as one row
 * holding both ids.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity

/**
 * The composite key allows each abstract-author pair only once. Deleting either parent removes its
 * link rows through CASCADE. Each id column has its own index, so lookups from either side avoid
 * scanning the table.
 */
@Entity(
    tableName = DatabaseTables.AUTHOR_ABSTRACT_CROSS_REF,
    primaryKeys = ["abstractId", "authorId"],
    foreignKeys = [
        ForeignKey(
            entity = AbstractDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["abstractId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = AuthorDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["authorId"],
            onDelete = CASCADE
        )
    ],
    indices = [
        Index(value = ["authorId"]),
        Index(value = ["abstractId"])
    ]
)
data class AuthorAbstractCrossRef(val abstractId: String, val authorId: String)
