/*
 * Room join table that links abstracts to categories many-to-many, storing each link as one row
 * with both ids.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import it.jalbedex.app.data.datasource.database.content.category.CategoryDatabaseEntity

/**
 * Because of the composite key, a repeated abstract-category pair cannot be stored twice. Deleting
 * an abstract or a category cascades to its link rows. Each column is indexed so queries from
 * either side stay fast.
 */
@Entity(
    tableName = DatabaseTables.CATEGORY_ABSTRACT_CROSS_REF,
    primaryKeys = ["abstractId", "categoryId"],
    foreignKeys = [
        ForeignKey(
            entity = AbstractDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["abstractId"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = CategoryDatabaseEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoryId"],
            onDelete = CASCADE
        )
    ],
    indices = [
        Index(value = ["categoryId"]),
        Index(value = ["abstractId"])
    ]
)
data class CategoryAbstractCrossRef(val abstractId: String, val categoryId: String)
